/*
 * Sends the device's stored push token to the server along with the user's token, then tells the
 * view the request is finished. loadData reads the push token through PushBO. When there is one,
 * it starts a background task that builds the request URL and calls PushBO.updateToken. The view
 * gets onRequestFinished in every case: no token, an exception or a server reply. The reply itself
 * is never passed on. The push token is kept in a field between loadData and the URL build, so
 * loadData must run before the task.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.belnelix.presenter.UpdateTokenPresenter;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.PushBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.GeneralDomain;

import android.net.Uri;
import android.os.AsyncTask;

public class UpdateTokenPresenterImpl implements GeneralPresenter.UserActionsListener {

    /**
     * Push token read in loadData and read again by getUpdateUrl on the background thread.
     */
    private String token;
    /**
     * Set in loadData before the task starts, so doInBackground always sees it assigned.
     */
    private PushBO pushBO;
    private UpdateTokenPresenter.ViewPresenter viewPresenter;

    public UpdateTokenPresenterImpl(UpdateTokenPresenter.ViewPresenter viewPresenter){
        this.viewPresenter = viewPresenter;
    }

    @Override

    public void loadData() {
        pushBO = new PushBO(new AppInterfaceImpl(viewPresenter.getContext()));
        token = pushBO.getToken();
        // Without a push token no request is sent and the view is told at once.
        if((token != null) && (!token.isEmpty())){
            new UpdateTokenAsyncTask().execute();
        } else {
            viewPresenter.onRequestFinished();
        }
    }

    /**
     * Metode que construeix la URL.
     * @return retorna la URL amb la que volem fer la peticio.
     */
    private String getUpdateUrl() {
        AppInterfaceImpl appInterface = new AppInterfaceImpl(viewPresenter.getContext());
        UserBO userBO = new UserBO(appInterface);

        Uri.Builder uri = new Uri.Builder();
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext()));
        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();
        uri.scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_function_set_push))
                .appendQueryParameter("token", userBO.getToken())
                .appendQueryParameter("tokenPUSH", token)
                .appendQueryParameter("so", "1");

        return uri.build().toString();
    }

    private class UpdateTokenAsyncTask extends AsyncTask<Void, Void, GeneralDomain> {

        @Override
        protected GeneralDomain doInBackground(Void... voids) {
            // Any exception while building the URL or sending the request becomes a result with
            // error code -2 instead of crashing the task.
            try {
                return pushBO.updateToken(getUpdateUrl());
            }catch (Exception e){
                GeneralDomain generalDomain = new GeneralDomain();
                generalDomain.setErrorCode(-2);
                return generalDomain;
            }
        }

        @Override
        protected void onPostExecute(GeneralDomain result) {
            // The result, including a -2 error, is not inspected, so success and failure look the
            // same to the view.
            viewPresenter.onRequestFinished();
        }
    }

}
