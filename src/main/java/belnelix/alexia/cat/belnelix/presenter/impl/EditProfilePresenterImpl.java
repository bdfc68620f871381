/*
 * Uploads or clears the profile image of the student identified by guidAlumno. loadData(byte[])
 * and removeImage each start a SendChildImageAsyncTask. That task builds the endpoint URL and a
 * JSON body holding the token, the Base64 image and the GUID, then posts them through
 * SendMessageBO off the UI thread. Afterwards it passes the response to ErrorTreatmentUtils with
 * this screen's error message and a callback that calls the view's sentOk.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.EditProfilePresenter;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.SendMessageBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfilePresenterImpl implements GeneralPresenter.UserActionsListener {

   private EditProfilePresenter.ViewPresenter viewPresenter;
    /**
     * Identifies the student whose image is changed; it is sent as GuidAlumno in every request
     * body.
     */
    private String guidAlumno;


    public EditProfilePresenterImpl(EditProfilePresenter.ViewPresenter viewPresenter, String guidAlumno) {
        this.viewPresenter = viewPresenter;
        this.guidAlumno = guidAlumno;
    }


    public void loadData(byte[] attachment) {
        SendChildImageAsyncTask sendChildImageAsyncTask = new SendChildImageAsyncTask(attachment);
        sendChildImageAsyncTask.execute();
    }


    /**
     * Passes a null image with allowNull set, which makes the task send an empty byte array in
     * place of image data.
     */
    public void removeImage(){
        SendChildImageAsyncTask sendChildImageAsyncTask = new SendChildImageAsyncTask(null, true);
        sendChildImageAsyncTask.execute();
    }


    /**
     * The no-argument loadData from GeneralPresenter does nothing here; uploads go through
     * loadData(byte[]).
     */
    @Override
    public void loadData() {

    }


    /**
     * @name getUrl
     * @details get the url necessary to post to send the child image
     * @return {@link String} URL string.
     */
    public String getUrl() {

        Uri.Builder builder = new Uri.Builder();
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(new AppInterfaceImpl(viewPresenter.getContext()));
        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();

        // appendEncodedPath keeps the function resource as written, so any slashes in it stay path
        // separators. No query parameters are added, because the token travels in the JSON body.
        builder.scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendEncodedPath(viewPresenter.getContext().getString(R.string.url_function_send_image));

        return builder.build().toString();
    }


    /**
     * @name createJson
     * @details create the json that is necessary to post in the url of send the image
     * @return {@link String} json string.
     */
    private String createJson(byte [] attachment) throws JSONException {

        UserBO userBO = new UserBO(new AppInterfaceImpl(viewPresenter.getContext()));
        JSONObject jsonSendMessage = new JSONObject();

        jsonSendMessage.put("token", userBO.getToken());
        // NO_WRAP yields one Base64 line with no line breaks inside the JSON string. The Base64
        // alphabet is ASCII, so building the String with the default charset keeps the text
        // intact.
        jsonSendMessage.put("Fichero", new String(Base64.encode(attachment, Base64.NO_WRAP)));
        jsonSendMessage.put("GuidAlumno", guidAlumno);

        return jsonSendMessage.toString();
    }


    /**
     * @class {@link SendChildImageAsyncTask}
     * @details async task inner class to call the send image service on background
     */
    private class SendChildImageAsyncTask extends AsyncTask<String, Float, BasePostResponseDomain> {

        private byte [] attachment;
        /**
         * Set only by the two-argument constructor and false otherwise, so a null attachment from
         * loadData(byte[]) reaches createJson unchanged.
         */
        private boolean allowNull;


        public SendChildImageAsyncTask(byte [] attachment) {
            this.attachment = attachment;
        }


        public SendChildImageAsyncTask(byte [] attachment, boolean allowNull) {
            this(attachment);
            this.allowNull = allowNull;
        }


        @Override
        protected BasePostResponseDomain doInBackground(String... params) {
            BasePostResponseDomain basePostResponseDomain;
            SendMessageBO sendMessageBO = new SendMessageBO(new AppInterfaceImpl(viewPresenter.getContext()));

            try {
                // Only removeImage takes the first branch. An exception while building the URL or
                // JSON, or while posting, is printed and replaced by a response with error code
                // -2.
                if (attachment == null && allowNull)
                    basePostResponseDomain = sendMessageBO.postMessage(getUrl(), createJson("".getBytes()));
                else
                    basePostResponseDomain = sendMessageBO.postMessage(getUrl(), createJson(attachment));
            }
            catch(Exception e) {
                e.printStackTrace();
                basePostResponseDomain = new BasePostResponseDomain();
                basePostResponseDomain.setErrorCode(-2);
            }

            return basePostResponseDomain;
        }


        @Override
        protected void onPostExecute(final BasePostResponseDomain basePostResponseDomain) {
            super.onPostExecute(basePostResponseDomain);
            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                   viewPresenter.sentOk();
                }
            };

            // The extra edit_profile_error resource is this screen's own message handed to the
            // shared error handling.
            ErrorTreatmentUtils.generalErrorTreatment(basePostResponseDomain, viewPresenter,
                    responseOkInterface, R.string.edit_profile_error);
        }
    }
}
