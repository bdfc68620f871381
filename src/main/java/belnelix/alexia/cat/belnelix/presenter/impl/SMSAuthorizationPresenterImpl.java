/*
 * Drives a two-step SMS authorization for one authorization identifier: requestCode asks the
 * server to send a code, and sendCode posts the code the user typed. Each step runs its own
 * background task whose URL is built from the stored dynamic server address. On the main thread,
 * each task passes its result to ErrorTreatmentUtils with a step-specific error message resource
 * and a callback that tells the view the step succeeded. The request step sends the token as a
 * query parameter, while the posting step sends token, code and authorization identifier in a JSON
 * body. loadData does nothing.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.SMSAuthorizationPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.SMSAuthorizationBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.SMSCodeDomain;

import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of the {@link SMSAuthorizationPresenter}.
 */

public class SMSAuthorizationPresenterImpl implements SMSAuthorizationPresenter.UserActionsListener {

    private SMSAuthorizationPresenter.ViewPresenter viewPresenter;
    private String guidAuthorization;
    /**
     * Set by sendCode and read later by createJson on the background thread, so the value posted
     * is whatever is stored when that task reaches createJson.
     */
    private String code;

    public SMSAuthorizationPresenterImpl (SMSAuthorizationPresenter.ViewPresenter viewPresenter, String guidAuthorization) {

        this.viewPresenter = viewPresenter;
        this.guidAuthorization = guidAuthorization;
    }

    @Override
    public void loadData() {

        // Do nothing
    }

    @Override
    public void requestCode() {

        new AuthorizationCodeRequestAsyncTask().execute();
    }

    @Override
    public void sendCode(@NonNull String code) {

        // The field must be written before the task starts, because createJson reads it from here
        // rather than receiving it as an argument.
        this.code = code;
        new AuthorizationCodePOSTAsyncTask().execute();
    }

    /**
     * Gets authorization code request url.
     *
     * @return the url.
     */
    public String getAuthorizationCodeRequestUrl() {

        AppInterfaceImpl appInterface = new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext());
        UserBO userBO = new UserBO(appInterface);
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);
        Uri.Builder builder = new Uri.Builder();
        DynamicUrlDomain dynamicUrlEntity = dynamicUrlBO.getDynamicUrlEntity();

        builder.scheme(dynamicUrlEntity.getScheme())
        .encodedAuthority(dynamicUrlEntity.getUrl())
        .appendPath(viewPresenter.getContext().getString(R.string.url_path))
        .appendPath(viewPresenter.getContext().getString(R.string.url_path_communication))
        .appendEncodedPath(viewPresenter.getContext().getString(R.string.url_path_get_authorization_code))
        .appendQueryParameter("version", "4")
        .appendQueryParameter("token", userBO.getToken())
        .appendQueryParameter("guidAutorizacion", guidAuthorization);

        return builder.toString();
    }

    /**
     * Gets post code url.
     *
     * @return the url.
     */
    public String getAuthorizationCodePOSTUrl() {

        AppInterfaceImpl appInterface = new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext());
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);
        Uri.Builder builder = new Uri.Builder();
        DynamicUrlDomain dynamicUrlEntity = dynamicUrlBO.getDynamicUrlEntity();
        // No query string is added here; the token travels in the JSON body. appendPath encodes
        // the function resource as a single segment, so a slash inside it would become %2F.
        builder.scheme(dynamicUrlEntity.getScheme())
        .encodedAuthority(dynamicUrlEntity.getUrl())
        .appendPath(viewPresenter.getContext().getString(R.string.url_path))
        .appendPath(viewPresenter.getContext().getString(R.string.url_function_set_authorization_code));

        return builder.toString();
    }

    /**
     * Creates request json.
     *
     * @return the json.
     * @throws JSONException
     */
    private String createJson () throws JSONException {

        UserBO userBO = new UserBO(new AppInterfaceImpl(viewPresenter.getContext()));
        // org.json drops a key whose value is null, so a missing token is omitted from the body
        // rather than sent as null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", userBO.getToken());
        jsonObject.put("codigo", code);
        jsonObject.put("guidAutorizacion", guidAuthorization);
        return jsonObject.toString();

    }

    /**
     * An {@link AsyncTask} to request the authorization code.
     */
    private class AuthorizationCodeRequestAsyncTask extends AsyncTask<String, Void, SMSCodeDomain> {

        @Override
        protected SMSCodeDomain doInBackground(String... params) {
            try {
                SMSAuthorizationBO smsAuthorizationBO = new SMSAuthorizationBO();
                return smsAuthorizationBO.getAuthorizationCode(getAuthorizationCodeRequestUrl());
            } catch (Exception e) {
                // Errors while building the URL or fetching produce an object carrying only error
                // code -2, so onPostExecute gets a non-null result.
                SMSCodeDomain smsCodeDomain = new SMSCodeDomain();
                smsCodeDomain.setErrorCode(-2);
                return smsCodeDomain;
            }
        }

        @Override
        protected void onPostExecute(SMSCodeDomain smsCodeDomain) {
            super.onPostExecute(smsCodeDomain);

            ResponseOkInterface okListener = new ResponseOkInterface() {
                @Override
                public void okResponse() {

                    viewPresenter.onRequestCodeOk();

                }
            };

            // Passes this step's own error message resource to the error treatment; the POST step
            // passes a different one.
            ErrorTreatmentUtils.generalErrorTreatment(smsCodeDomain, viewPresenter, okListener, R.string.authorization_error);
        }
    }

    /**
     * An {@link AsyncTask} to send the authorization code.
     */
    private class AuthorizationCodePOSTAsyncTask extends AsyncTask<String, Void, BasePostResponseDomain> {

        @Override
        protected BasePostResponseDomain doInBackground(String... params) {

            // Created outside the try, so only URL building, JSON creation and the post itself
            // fall under the catch.
            SMSAuthorizationBO smsAuthorizationBO = new SMSAuthorizationBO();
            try {
                return smsAuthorizationBO.postCodeRequest(getAuthorizationCodePOSTUrl(), createJson());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike the request step, a failure here is only printed, and the task returns null
            // instead of an error-coded object.
            return null;
        }

        @Override
        protected void onPostExecute(@Nullable final BasePostResponseDomain basePostResponseDomain) {
            super.onPostExecute(basePostResponseDomain);

            ResponseOkInterface okListener = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    // The null check keeps onSendCodeOk from firing when the background step
                    // returned null.
                    if(basePostResponseDomain != null) {
                        viewPresenter.onSendCodeOk();
                    }

                }
            };

            ErrorTreatmentUtils.generalErrorTreatment(basePostResponseDomain, viewPresenter, okListener, R.string.authorization_sendind_error);
        }
    }

}
