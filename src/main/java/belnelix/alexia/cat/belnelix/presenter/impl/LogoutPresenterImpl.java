package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.belnelix.presenter.LogoutPresenter;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.LogoutBO;
import belnelix.alexia.cat.domain.business.PushBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.LogoutDomain;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * Logout is fire-and-forget: nothing is reported to the view on success or on failure.
 */
public class LogoutPresenterImpl implements GeneralPresenter.UserActionsListener {

    private LogoutPresenter.ViewPresenter viewPresenter;
    private String token;

    public LogoutPresenterImpl(LogoutPresenter.ViewPresenter viewPresenter) {
        this.viewPresenter = viewPresenter;
    }

    @Override
    public void loadData() {
        // Read now: the caller clears the stored session token right after starting the logout.
        token = new UserBO(new AppInterfaceImpl(viewPresenter.getContext())).getToken();
        LogoutAsyncTask logoutAsyncTask = new LogoutAsyncTask();
        logoutAsyncTask.execute();
    }

    /**
     * Metodo que permite generar la {@link String} que pasaremos para realizar el logout
     *
     * @return String
     */
    private String getLogoutUrl() {
        // The logout call carries the session token read in loadData together with the push token
        // from PushBO.
        //Iniciamos uri builder
        Uri.Builder builder = new Uri.Builder();

        //Obtenemos el ApiUrl
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext()));
        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();

        PushBO pushBO = new PushBO(new AppInterfaceImpl(viewPresenter.getContext()));
        String pushToken = pushBO.getToken();

        return builder
                .scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_function_logout))
                .appendQueryParameter("token", token)
                .appendQueryParameter("tokenPUSH", pushToken)
                .build()
                .toString();

    }

    /**
     * Clase propia para lanzar hilos
     */
    private class LogoutAsyncTask extends AsyncTask<Void, Void, LogoutDomain> {

        @Override
        protected LogoutDomain doInBackground(Void... params) {
            try {

                LogoutBO logoutBO = new LogoutBO();
                return logoutBO.logout(getLogoutUrl());

            } catch (Exception e) {
                // Any exception, including one raised while building the URL, yields null, which
                // onPostExecute ignores.
                return null;
            }

        }

        /**
         * Left empty, so the server's response has no effect on the app.
         */
        @Override
        protected void onPostExecute(LogoutDomain logoutDomain) {
        }
    }
}
