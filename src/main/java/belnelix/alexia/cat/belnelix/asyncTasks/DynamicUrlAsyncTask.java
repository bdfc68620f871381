/*
 * Resolves the institution's service URL before login. doInBackground calls the dynamic URL
 * service on a fixed host with the user's credentials and app code. onPostExecute normalizes the
 * returned URL into a scheme and a bare host, saves it through DynamicUrlBO, and hands the BO to
 * the listener. Failures go to the login view as error codes. The dynamicUrlBO field is shared
 * across the two phases, set in the background and reused on the main thread.
 */
package belnelix.alexia.cat.belnelix.asyncTasks;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.interfaces.LoginPresenterImpListener;
import belnelix.alexia.cat.belnelix.presenter.LoginPresenter;
import belnelix.alexia.cat.belnelix.utils.SecurityUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

import android.net.Uri;
import android.os.AsyncTask;

public class DynamicUrlAsyncTask extends AsyncTask<String, Float, DynamicUrlDomain> {

    private final String username;
    private final String password;
    private final String idInstitucion;
    private final LoginPresenter.ViewPresenter viewLogin;
    private DynamicUrlBO dynamicUrlBO;
    private final LoginPresenterImpListener listener;

    public DynamicUrlAsyncTask(String username, String password, String idInstitucion,
                               LoginPresenter.ViewPresenter viewLogin, LoginPresenterImpListener listener) {

        this.username = username;
        this.password = password;
        this.idInstitucion = idInstitucion;
        this.viewLogin = viewLogin;
        this.listener = listener;
    }

    @Override
    protected DynamicUrlDomain doInBackground(String... params) {

        DynamicUrlDomain response = null;

        try {
            // With no context, nothing is requested and a null response goes to onPostExecute.
            if (viewLogin.getContext() != null) {
                dynamicUrlBO = new DynamicUrlBO(new AppInterfaceImpl(viewLogin.getContext().getApplicationContext()));
                response = dynamicUrlBO.getDynamicUrl(getDynamicUrlServiceUrl(username, password, idInstitucion));
            }

        } catch (Exception e) {
        }
        return response;
    }

    @Override
    protected void onPostExecute(DynamicUrlDomain response) {
        super.onPostExecute(response);
        // A non-null response means dynamicUrlBO was assigned in doInBackground, which the success
        // branch relies on.
        if (response!=null && response.getErrorCode()==0) {

            String returnedUrl = response.getUrl();

            //Si la url que retorna termina con / lo eliminamos
            if (returnedUrl.charAt(returnedUrl.length() - 1) == '/') {
                returnedUrl = returnedUrl.substring(0, returnedUrl.length() - 1);
            }

            // The secure scheme is tested first. If neither scheme resource is found in the URL,
            // the scheme the response already carries is kept.
            if (this.viewLogin.getContext() != null
                    && returnedUrl.contains(this.viewLogin.getContext().getString(R.string.url_secure_scheme))) {
                response.setScheme(this.viewLogin.getContext().getString(R.string.url_secure_scheme));
            } else {
                if (this.viewLogin.getContext() != null
                        && returnedUrl.contains(this.viewLogin.getContext().getString(R.string.url_scheme))) {
                    response.setScheme(this.viewLogin.getContext().getString(R.string.url_scheme));
                }
            }
            response.setUrl(returnedUrl.substring(returnedUrl.lastIndexOf('/') + 1));//La guardo sin http(s)://
            dynamicUrlBO.saveDynamicUrlEntity(response);
            listener.onDynamicUrlReceived(dynamicUrlBO);

        } else if (viewLogin != null && viewLogin.getContext() != null) {
            if (response != null) {
                // A non-empty server description is shown with code 1. An empty or null one falls
                // back to the incorrect-institution message.
                if (response.getDescripcion() != null && !response.getDescripcion().contentEquals("")) {
                    viewLogin.onErrorReceive(1, response.getDescripcion());
                } else {
                    viewLogin.onErrorReceive(1,
                            viewLogin.getContext().getString(R.string.incorrect_institution_error));
                }
            } else {
                viewLogin.onErrorReceive(-1, viewLogin.getContext().getString(R.string.unknown_error));
            }
        }
    }

    private String getDynamicUrlServiceUrl(String username, String password, String idInstitucion) {

        // Unlike the other tasks, the scheme and host here are fixed resources, because the
        // per-institution host is not known yet. The role is always "F" and codigoApp carries
        // idInstitucion.
        return new Uri.Builder()
                .scheme(viewLogin.getContext().getString(R.string.url_secure_scheme))
                .encodedAuthority(viewLogin.getContext().getString(R.string.url_dynamic_services))
                .appendPath(viewLogin.getContext().getString(R.string.url_alternative_path))
                .appendEncodedPath(viewLogin.getContext().getString(R.string.url_function_get_dynamic_url))
                .appendQueryParameter("nickname", username)
                .appendQueryParameter("password", SecurityUtils.cypherData(password))
                .appendQueryParameter("codigoApp", idInstitucion)
                .appendQueryParameter("rol", "F")
                .build().toString();
    }
}
