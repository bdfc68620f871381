package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.mapper.InterviewDetailMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.ChangeStateInterviewPresenter;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.ChangeStateInterviewBO;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.ChangeStateInterviewDomain;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/** @class {@link ChangeStateInterviewPresenterImpl} Class that contains the logic that
 * allow the user change the state of the interview.*/
public class ChangeStateInterviewPresenterImpl implements GeneralPresenter.UserActionsListener {


    /*The communication between the presenter and the view
    * is done by the action view interface */
    private ChangeStateInterviewPresenter.ViewPresenter viewPresenter;
    //The new state to put in the interview.
    private char newState;
    //The id of the interview.
    private String guidEntrevista;


    /**
     * Each instance carries one fixed target state and interview id, so calling loadData again
     * sends the same change again.
     */
    public ChangeStateInterviewPresenterImpl(ChangeStateInterviewPresenter.ViewPresenter viewPresenter,
                                             char newState,
                                             String guidEntrevista) {

        this.viewPresenter = viewPresenter;
        this.newState = newState;
        this.guidEntrevista = guidEntrevista;
    }


    @Override
    public void loadData() {
        ChangeStateInterviewAsyncTask changeStateInterviewAsyncTask =
                new ChangeStateInterviewAsyncTask();

        changeStateInterviewAsyncTask.execute();
    }


    /**
    @name getChangeStateInterviewUrl
    @details get the url that is necessary for send the change state of the interview
    @return {@link String} URL string.*/
    private String getChangeStateInterviewUrl() {

        AppInterfaceImpl appInterface =
                new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext());
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);
        Uri.Builder builder = new Uri.Builder();
        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();

        // The three path segments come from string resources and are added after the stored host;
        // appendPath encodes each segment, while encodedAuthority takes the host as already
        // encoded.
        builder.scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().
                        getString(R.string.url_path_get_entrevistas_update))
                .appendPath(viewPresenter.getContext().
                        getString(R.string.url_path_get_entrevistas_change_state));

        return builder.toString();
    }


    /**
    @name createJson
    @details create the json that is necessary to post in the url of send the change state of the
    interview
    @return {@link String} json string.*/
    private String createJson() throws JSONException {

        UserBO userBO = new UserBO(new AppInterfaceImpl(viewPresenter.getContext()));
        JSONObject jsonSendInterview = new JSONObject();

        // The version is sent as the string "4", not as a number. The token is read when the JSON
        // is built, so the current stored user is always used.
        jsonSendInterview.put("version", "4");
        jsonSendInterview.put("token", userBO.getToken());
        // The char is sent as a one-character string, so 'A' becomes "A" in the JSON body.
        jsonSendInterview.put("NuevoEstado", String.valueOf(newState));
        jsonSendInterview.put("GuidEntrevista", guidEntrevista);

        return jsonSendInterview.toString();
    }


    /**
     * @class {@link ChangeStateInterviewAsyncTask}
     * @details async task inner class to call the send interview state service on background
     */
    private class ChangeStateInterviewAsyncTask extends AsyncTask<Void, Void, ChangeStateInterviewDomain> {

        @Override
        protected ChangeStateInterviewDomain doInBackground(Void... params) {

            ChangeStateInterviewDomain changeStateInterviewDomain;
            ChangeStateInterviewBO changeStateInterviewBO;

            // Any exception while building the URL or the JSON, or while sending the request,
            // becomes an error code of -2. onPostExecute then receives a domain object instead of
            // an exception.
            try {
                changeStateInterviewBO = new ChangeStateInterviewBO();
                changeStateInterviewDomain =
                        changeStateInterviewBO.setInterviewState(getChangeStateInterviewUrl(), createJson());
            }
            catch(Exception e) {
                changeStateInterviewDomain = new ChangeStateInterviewDomain();
                changeStateInterviewDomain.setErrorCode(-2);
            }

            return changeStateInterviewDomain;
        }


        /**
         * Runs on the UI thread. The view is updated only through okResponse, which is passed to
         * generalErrorTreatment together with the result.
         */
        @Override
        protected void onPostExecute(final ChangeStateInterviewDomain changeStateInterviewDomain) {
            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {

                @Override
                public void okResponse() {
                    InterviewDetailMapper interviewDetailMapper = new InterviewDetailMapper();

                    // The interview detail and the description shown to the user both come from
                    // the same response.
                    viewPresenter.onReceiveData(interviewDetailMapper.transform(changeStateInterviewDomain),
                            changeStateInterviewDomain.getDescription());
                }
            };
            ErrorTreatmentUtils.generalErrorTreatment(changeStateInterviewDomain, viewPresenter, responseOkInterface);
        }
    }

}
