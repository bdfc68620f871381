/*
 * Sends a message, with an optional attachment, to a list of recipients. loadData with arguments
 * starts a background task that holds the message parts. The task builds the send URL from the
 * stored dynamic server address and serialises token, subject, body, version, recipient
 * identifiers and, if present, a Base64 attachment into JSON. It then posts this through
 * SendMessageBO. On the main thread the result goes to ErrorTreatmentUtils, whose ok callback
 * tells the view through sentOk; the no-argument loadData does nothing.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.SendPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.SendMessageBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendPresenterImpl implements SendPresenter.UserActionsListener {
    private final SendPresenter.ViewPresenter viewPresenter;

    public SendPresenterImpl(SendPresenter.ViewPresenter viewPresenter) {
        this.viewPresenter = viewPresenter;
    }

    @Override
    public void loadData() {
        //do nothing

    }

    /**
     * calls the AsyncTask for sending the justifying messages
     * @param subject
     * @param text
     * @param recipientsList
     * @param attachedFile
     * @param fileName
     */
    @Override
    public void loadData (String subject, String text, ArrayList<String> recipientsList, byte[] attachedFile, String fileName) {
        // Each task keeps its own references to the parts, so consecutive sends do not share state
        // in this presenter.
        new SendMessageAsyncTask(subject, text, recipientsList, attachedFile, fileName).execute();
    }

    /**
     * Gets the message url.
     *
     * @return the url.
     */
    public String getUrl() {
        Uri.Builder builder = new Uri.Builder();
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(new AppInterfaceImpl(viewPresenter.getContext().
                getApplicationContext()));
        DynamicUrlDomain dynamicUrlEntity = dynamicUrlBO.getDynamicUrlEntity();
        return builder.scheme(dynamicUrlEntity.getScheme())
                .encodedAuthority(dynamicUrlEntity.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendEncodedPath(viewPresenter.getContext().getString(R.string.url_function_send_message))
                .build().toString();
    }

    /**
     * Creates request json.
     * @param subject
     * @param text
     * @param recipientsList
     * @param attachedFile
     * @param fileName
     * @return String
     * @throws JSONException
     */
    private String createJson(String subject, String text, ArrayList<String> recipientsList, byte[] attachedFile, String fileName) throws JSONException {
        UserBO userBO = new UserBO(new AppInterfaceImpl(viewPresenter.getContext()));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", userBO.getToken());
        // org.json removes a key when put receives null, so a null subject or text leaves Asunto
        // or Descripcion out of the body.
        jsonObject.put("Asunto", subject);
        jsonObject.put("Descripcion", text);
        jsonObject.put("version", "4");

        JSONArray recipients = new JSONArray();
        // A null recipient list throws NullPointerException here, which doInBackground catches and
        // turns into the error-coded result; an empty list sends an empty array.
        for(String recipient: recipientsList) {
            recipients.put(recipient);
        }

        jsonObject.put("GuidsDestinatarios", recipients);

        // The file name is sent only alongside an attachment; without one, both Adjuntos keys are
        // absent.
        if(attachedFile != null) {
            // NO_WRAP keeps the Base64 output on a single line with no inserted newlines; for
            // example, 3 bytes become 4 characters.
            jsonObject.put("Adjuntos", new String(Base64.encode(attachedFile, Base64.NO_WRAP)));
            jsonObject.put("AdjuntosAlias", fileName);
        }
        return jsonObject.toString();
    }



    /**
     * An {@link AsyncTask} to send a message.
     */
    private class SendMessageAsyncTask extends AsyncTask<String, Float, BasePostResponseDomain> {

        /**
         * Arguments given to loadData, held per task and read once in doInBackground.
         */
        private String subject;
        private String message;
        private ArrayList<String> contacts;
        private byte[] attachment;
        private String attachmentFileName;

        public SendMessageAsyncTask(String subject, String message, ArrayList<String> contacts, byte[] attachment, String attachmentFileName) {
            this.subject = subject;
            this.message = message;
            this.contacts = contacts;
            this.attachment = attachment;
            this.attachmentFileName = attachmentFileName;
        }

        @Override
        protected BasePostResponseDomain doInBackground(String... params) {
            SendMessageBO sendMessageBO = new SendMessageBO(new AppInterfaceImpl(viewPresenter.getContext()));
            try {
                return sendMessageBO.postMessage(getUrl(), createJson(subject, message, contacts, attachment,attachmentFileName));
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including JSON or recipient-list errors, yields a response object
                // with only error code -2, after the stack trace is printed.
                BasePostResponseDomain basePostResponseDomain = new BasePostResponseDomain();
                basePostResponseDomain.setErrorCode(-2);
                return basePostResponseDomain;
            }
        }

        @Override
        protected void onPostExecute(BasePostResponseDomain basePostResponseDomain ) {
            super.onPostExecute(basePostResponseDomain);

            ResponseOkInterface okInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                   // Runs only when the error treatment calls okResponse for this response.
                   viewPresenter.sentOk();
                }
            };
            ErrorTreatmentUtils.generalErrorTreatment(basePostResponseDomain, viewPresenter, okInterface);
        }
    }

}
