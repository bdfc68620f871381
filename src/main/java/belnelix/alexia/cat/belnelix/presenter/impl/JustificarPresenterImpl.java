/*
 * Sends a justification for an incident to the server as a JSON POST and reports the outcome to
 * the view. The justification is the user's observations plus the incident GUID. loadData runs
 * JustificarAsyncTask, whose background step builds the URL with getUrl and the body with
 * createJson, then posts through JustifyBO. On the main thread onPostExecute turns the response
 * into justificationOK, or into justificationKO with an error code and a message. The token
 * travels in the JSON body, not in the URL.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.presenter.JustificarPresenter;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.JustifyBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class JustificarPresenterImpl implements JustificarPresenter.UserActionsListener {

    private JustificarPresenter.ViewPresenter viewJustificar;

    public JustificarPresenterImpl(JustificarPresenter.ViewPresenter viewJustificar) {
        this.viewJustificar = viewJustificar;
    }

    @Override
    public void loadData(final String observaciones, final String guidIncidencia) {

        // The argument order matters: doInBackground reads the observations from the first
        // parameter and the incident GUID from the second.
        new JustificarAsyncTask().execute(observaciones, guidIncidencia);

    }

    private class JustificarAsyncTask extends AsyncTask<String, Float, BasePostResponseDomain> {

        @Override
        protected BasePostResponseDomain doInBackground(String... params) {

            JustifyBO justifyBO = new JustifyBO(new AppInterfaceImpl(viewJustificar.getContext().getApplicationContext()));

            String observaciones = "";
            String guidIncidencia = "";

            // With fewer than two parameters, both values stay empty and the post is still sent.
            if(params.length > 1) {
                observaciones = params[0];
                guidIncidencia = params[1];
            }

            try {

                return  justifyBO.postJustificationMessage(getUrl(), createJson(observaciones, guidIncidencia));

            } catch (Exception e) {
                // An exception is printed and turned into a null result, which onPostExecute
                // reports as error -1 with the general justify message.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(@Nullable BasePostResponseDomain basePostResponseDomain) {
            super.onPostExecute(basePostResponseDomain);

            // Error code 0 means success, code 3 gets the token message, and any other code gets
            // the general justify message. Nothing is reported when the view or its context is
            // null.
            if(basePostResponseDomain != null) {
                if (basePostResponseDomain.getErrorCode() == 0 && viewJustificar != null) {

                    viewJustificar.justificationOK();

                } else if(viewJustificar != null && viewJustificar.getContext() != null) {

                    // error code 3: invalid session token
                    if ( basePostResponseDomain.getErrorCode() == 3 ) {

                        viewJustificar.justificationKO(basePostResponseDomain.getErrorCode(),viewJustificar.getContext().getString(R.string.token_error));
                    }else {

                        viewJustificar.justificationKO(basePostResponseDomain.getErrorCode(),viewJustificar.getContext().getString(R.string.justify_error));
                    }
                }

            } else if(viewJustificar != null && viewJustificar.getContext() != null){
                viewJustificar.justificationKO(-1,viewJustificar.getContext().getString(R.string.justify_error));
            }
        }
    }

    /**
     * appendEncodedPath keeps the function string as it is, so any slashes in it stay path
     * separators instead of becoming %2F. The stored host goes in unencoded through
     * encodedAuthority.
     */
    public String getUrl() {

        Uri.Builder builder = new Uri.Builder();

        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(new AppInterfaceImpl(viewJustificar.getContext().getApplicationContext()));
        DynamicUrlDomain dynamicUrlEntity = dynamicUrlBO.getDynamicUrlEntity();

        return builder
                .scheme(dynamicUrlEntity.getScheme())
                .encodedAuthority(dynamicUrlEntity.getUrl())
                .appendPath(viewJustificar.getContext().getString(R.string.url_path))
                .appendEncodedPath(viewJustificar.getContext().getString(R.string.url_function_justificar))
                .build().toString();
    }

    /**
     * Builds the body from four string fields. A JSONException from put propagates to
     * doInBackground, whose catch turns it into a null result.
     */
    private String createJson(final String observaciones, final String guidIncidencia) throws JSONException {

        UserBO userBO = new UserBO(new AppInterfaceImpl(viewJustificar.getContext()));

        JSONObject json = new JSONObject();
        json.put("version", "4");
        json.put("token", userBO.getToken());
        json.put("GuidIncidencia", guidIncidencia);
        json.put("Observaciones", observaciones);

        return json.toString();
    }
}
