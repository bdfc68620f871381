/*
 * Shows a progress indicator, with or without a message, and hides it again.
 */
package belnelix.alexia.cat.belnelix.presenter;

public interface ShowProgressHideInterface {

    void showProgress(String message);
    void showProgress();
    void hideProgress();
}
