/*
 * Sends a password recovery request for an email and institution code and reports the result to
 * the recovery view. doInBackground builds the endpoint from the dynamic URL entity stored through
 * DynamicUrlBO and sends a JSON body through PasswordRecoveryBO. onPostExecute runs on the UI
 * thread and calls either onRecoverySuccess or onRecoveryFail.
 */
package belnelix.alexia.cat.belnelix.asyncTasks;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.presenter.RecoveryPresenter;
import belnelix.alexia.cat.belnelix.view.activity.RecoveryActivity;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.PasswordRecoveryBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.PasswordRecoveryDomain;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hilo que hace la llamada al método de recuperación de contraseña
 */

public class RecoveryAsyncTask extends AsyncTask<String, Void, PasswordRecoveryDomain> {

    private Integer codInstit;
    private String email;
    private RecoveryPresenter.ViewPresenter viewPresenterRecovery;

    public RecoveryAsyncTask(RecoveryPresenter.ViewPresenter viewPresenterRecovery, String email, int codInstit) {
        this.viewPresenterRecovery = viewPresenterRecovery;
        this.email = email;
        this.codInstit = codInstit;
    }

    /**
     * Any exception is printed and turned into null, which onPostExecute treats as a server
     * failure. This covers a JSONException from createJson and a failing cast or lookup in
     * getPasswordRecoveryUrl.
     */
    @Override
    protected PasswordRecoveryDomain doInBackground(String... strings) {

        try {
            PasswordRecoveryBO passwordService = new PasswordRecoveryBO();
            return passwordService.getPasswordRecovery(getPasswordRecoveryUrl(), createJson());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(PasswordRecoveryDomain passwordEntity) {
        super.onPostExecute(passwordEntity);

        if (passwordEntity != null) {

            // Response code 0 is the only success, and its text comes from getMensaje.
            if(passwordEntity.getResponseCode() == 0) {
                viewPresenterRecovery.onRecoverySuccess(passwordEntity.getMensaje());
            } else {
                // An error reply carries its text in Descripcion.
                viewPresenterRecovery.onRecoveryFail(passwordEntity.getDescripcion() != null
                        ? passwordEntity.getDescripcion() : "Error del servidor, no se pudo validar el email");
            }
       } else {
           viewPresenterRecovery.onRecoveryFail("Error del servidor, no se pudo validar el email");
        }
    }

    /**
     * The view must be a RecoveryActivity, since its application context is taken through a cast.
     * Scheme and host come from the stored DynamicUrlDomain, such as the one
     * UrlAndInstitutionCodeAsyncTask saves, and the host is inserted verbatim.
     */
    private String getPasswordRecoveryUrl() {

        Context context = ((RecoveryActivity) this.viewPresenterRecovery).getApplication().getApplicationContext();
        String dynamicUrl;

        final Uri.Builder builder = new Uri.Builder();

        DynamicUrlBO dynamicUrlService = new DynamicUrlBO(new AppInterfaceImpl(context.getApplicationContext()));
        DynamicUrlDomain dynEntity = dynamicUrlService.getDynamicUrlEntity();
        dynamicUrl = dynEntity.getUrl();

        return builder.scheme(dynEntity.getScheme())
                .encodedAuthority(dynamicUrl)
                .appendPath(context.getString(R.string.url_path))
                .appendEncodedPath(context.getString(R.string.url_path_put_recuperar_centros))
                .build()
                .toString();
    }

    /**
     * Builds the request body with the keys Email and CodInstitucion; the institution code is sent
     * as a string, so 123 becomes "123".
     */
    private String createJson() throws JSONException {
        JSONObject jsonMainObject = new JSONObject();
        jsonMainObject.put("Email", email);
        jsonMainObject.put("CodInstitucion", codInstit.toString());

        return jsonMainObject.toString();
    }
}
