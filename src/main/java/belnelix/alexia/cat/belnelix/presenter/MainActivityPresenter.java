/*
 * Nests the empty View interface and the Presenter interface so that both are referred to through
 * MainActivityPresenter.
 */
package belnelix.alexia.cat.belnelix.presenter;

/**
 * Contract of the main screen. The view is the activity itself; the presenter sends the support
 * e-mail.
 */
public interface MainActivityPresenter {

    interface View {
    }

    interface Presenter {

        void sendEmail();
    }
}
