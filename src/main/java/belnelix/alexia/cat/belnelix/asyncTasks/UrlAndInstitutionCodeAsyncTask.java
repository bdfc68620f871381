/*
 * Resolves the service URL for an institution code, saves it, and then hands the DynamicUrlBO to
 * the login listener. doInBackground queries the fixed dynamic-URL service. onPostExecute trims
 * the returned URL, derives its scheme and keeps only its last path segment, which later requests
 * use as their encoded authority. Errors go to the recovery view. That view must be a
 * RecoveryActivity, because its application context is taken through a cast in every phase.
 */
package belnelix.alexia.cat.belnelix.asyncTasks;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.interfaces.LoginPresenterImpListener;
import belnelix.alexia.cat.belnelix.presenter.RecoveryPresenter;
import belnelix.alexia.cat.belnelix.view.activity.RecoveryActivity;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * Hilo para hacer la llamada a los métodos para obtener la url dinámica y validar el código de la institución
 */

public class UrlAndInstitutionCodeAsyncTask extends AsyncTask<String, Float, DynamicUrlDomain> {

    private RecoveryPresenter.ViewPresenter viewRecovery;

    private String idInstitucion;
    /**
     * Created in doInBackground and reused in onPostExecute to save the result; onPostExecute only
     * uses it after a non-null result, which requires this assignment to have happened.
     */
    private DynamicUrlBO dynamicUrlBO;
    private LoginPresenterImpListener listener;

    public UrlAndInstitutionCodeAsyncTask(String idInstitucion, LoginPresenterImpListener listener, RecoveryPresenter.ViewPresenter viewRecovery) {
        this.idInstitucion = idInstitucion;
        this.listener = listener;
        this.viewRecovery = viewRecovery;
    }

    @Override
    protected DynamicUrlDomain doInBackground(String... strings) {
        // Any exception yields null, which onPostExecute reports as an unknown error with code -1.
        try {
            Context context = ((RecoveryActivity) this.viewRecovery).getApplication().getApplicationContext();
            dynamicUrlBO = new DynamicUrlBO(new AppInterfaceImpl(context));
            return dynamicUrlBO.getDynamicUrl(getDynamicUrlServiceUrl(idInstitucion));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(DynamicUrlDomain result) {
        super.onPostExecute(result);

        Context context = ((RecoveryActivity)this.viewRecovery).getApplication().getApplicationContext();
        if (result != null && result.getErrorCode() == 0) {
            // Eliminamos el caracter '/' al final de la url si es necesario
            String urlDomain = result.getUrl();
            if (urlDomain.charAt(urlDomain.length() - 1) == '/') {
                urlDomain = urlDomain.substring(0, urlDomain.length() - 1);
            }

            // Recuperamos el scheme de la url
            if (context != null && urlDomain.contains(context.getString(R.string.url_secure_scheme))) {
                result.setScheme(context.getString(R.string.url_secure_scheme));
            } else if (urlDomain.contains(context.getString(R.string.url_scheme))) {
                result.setScheme(context.getString(R.string.url_scheme));
            }

            // Nos quedamos con la última parte de la URL:
            // Ej: http://host.example/api/portal/mobile -> nos quedamos con "mobile"
            urlDomain = urlDomain.substring(urlDomain.lastIndexOf('/') + 1, urlDomain.length());
            result.setUrl(urlDomain);

            // The entity is saved before the listener is notified, so anything reading the stored
            // entity from the callback sees the new scheme and host.
            dynamicUrlBO.saveDynamicUrlEntity(result);
            listener.onDynamicUrlReceived(dynamicUrlBO);
        } else {
            if (context != null && viewRecovery != null) {
                // Codes 1 and 2 first call onRecoveryFail with a fixed text. Every non-null result
                // then also calls onErrorReceive with code 1, using the service description when
                // it is non-empty and incorrect_institution_error otherwise.
                if (result != null) {
                    if (result.getErrorCode() == 1) {
                        viewRecovery.onRecoveryFail("Código de institución no válido");
                    }
                    if (result.getErrorCode() == 2) {
                        viewRecovery.onRecoveryFail("No se ha encontrado instalación para la institución");
                    }
                    // Muestra el mensaje de error que devuelve el servicio si contiene alguno
                    if (result.getDescripcion() != null && !result.getDescripcion().contentEquals("")) {
                        viewRecovery.onErrorReceive(1, result.getDescripcion());
                    } else {
                        viewRecovery.onErrorReceive(1, context.getString(R.string.incorrect_institution_error));
                    }
                } else {
                    viewRecovery.onErrorReceive(-1, context.getString(R.string.unknown_error));
                }
            }
        }
    }

    /**
     * @return URL de dynamic URL completamente formada
     */
    private String getDynamicUrlServiceUrl(String codigoApp) {
        // This request uses fixed resources for scheme and host, unlike the others, because the
        // dynamic URL is not known yet. codigoApp carries the institution code given to the
        // constructor.
        Context context = ((RecoveryActivity)this.viewRecovery).getApplication().getApplicationContext();

        final Uri.Builder builder = new Uri.Builder();
        return builder.scheme(context.getString(R.string.url_secure_scheme))
                .encodedAuthority(context.getString(R.string.url_dynamic_services))
                .appendPath(context.getString(R.string.url_alternative_path))
                .appendEncodedPath(context.getString(R.string.url_function_get_dynamic_url))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("codigoApp", codigoApp)
                .build()
                .toString();
    }
}
