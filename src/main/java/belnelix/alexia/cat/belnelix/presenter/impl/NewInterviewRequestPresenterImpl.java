/*
 * Sends one new interview request to the server and passes the server's description back to the
 * view. loadData(NewInterviewModel) starts a NewInterviewAsyncTask. Its background step builds the
 * endpoint URL, builds a JSON body from the model and the stored token, and posts them. Its
 * main-thread step hands the result to generalErrorTreatment with a callback that forwards the
 * description. The no-argument loadData does nothing, so callers must use the overload that takes
 * the model.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.NewInterviewModel;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.belnelix.presenter.NewInterviewRequestPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.NewInterviewRequestBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Presenter to send new interview request
 */

public class NewInterviewRequestPresenterImpl implements GeneralPresenter.UserActionsListener{

    private NewInterviewRequestPresenter.ViewPresenter viewPresenter;

    public NewInterviewRequestPresenterImpl(NewInterviewRequestPresenter.ViewPresenter viewPresenter){
        this.viewPresenter = viewPresenter;
    }

    /**
     * Does nothing; only the overload that takes a NewInterviewModel sends a request.
     */
    @Override
    public void loadData() {

    }

    /**
     *  Method to send the interview request
     */
    public void loadData(NewInterviewModel newInterviewModel) {
        // Each call starts its own task, so two calls send two requests.
        NewInterviewAsyncTask asyncTask = new NewInterviewAsyncTask(newInterviewModel);
        asyncTask.execute();
    }


    /**
     *  Asynchronous task which posts the interview request
     */
    private class NewInterviewAsyncTask extends AsyncTask<String, Void, BasePostResponseDomain> {

        private NewInterviewModel newInterviewModel;

        public NewInterviewAsyncTask(NewInterviewModel newInterviewModel){
            this.newInterviewModel = newInterviewModel;
        }

        @Override
        protected BasePostResponseDomain doInBackground(String... strings) {
            NewInterviewRequestBO newInterviewRequestBO = new NewInterviewRequestBO();
            try{
                // A JSONException from createJson, a null schedule item or contact in the model,
                // or a failed post all land in the catch and yield null.
                return newInterviewRequestBO.postNewInterviewRequest(getNewInterviewRequestUrl(), createJson(newInterviewModel));
            }catch (Exception e){
                e.printStackTrace();
                // The null then goes on to onPostExecute and is passed as the result to
                // generalErrorTreatment.
                return null;
            }
        }

        @Override
        protected void onPostExecute(@Nullable final BasePostResponseDomain basePostResponseDomain) {
            super.onPostExecute(basePostResponseDomain);

            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    // Guards against the null that doInBackground returns on failure; without a
                    // result nothing is sent to the view.
                    if(basePostResponseDomain != null)
                        viewPresenter.onReceiveData(basePostResponseDomain.getDescription());
                }
            };

            ErrorTreatmentUtils.generalErrorTreatment(basePostResponseDomain, viewPresenter, responseOkInterface);
        }
    }

    public String getNewInterviewRequestUrl(){
        AppInterfaceImpl appInterface = new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext());
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);

        Uri.Builder builder = new Uri.Builder();
        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();
        // The URL carries no query string; the token travels in the JSON body instead.
        builder.scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_get_entrevistas_update))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_set_entrevistas_solicitar));

        return builder.toString();
    }

    private String createJson(NewInterviewModel newInterviewModel) throws JSONException {
        // Uses the view's context directly, unlike getNewInterviewRequestUrl, which wraps the
        // application context.
        UserBO userBO = new UserBO(new AppInterfaceImpl(viewPresenter.getContext()));
        JSONObject jsonObject = new JSONObject();

        // org.json removes a key that is put with a null value, so a missing comment, date or time
        // leaves that key out of the body rather than sending null.
        jsonObject.put("token", userBO.getToken());
        jsonObject.put("Fecha", newInterviewModel.getScheduleItem().getResponseFecha());
        jsonObject.put("GuidAlumno", newInterviewModel.getGuidAlumno());
        // The responsible person's id is taken from the contact's GuidColectivo value.
        jsonObject.put("GuidResponsable", newInterviewModel.getContact().getGuidColectivo());
        jsonObject.put("HoraInicio", newInterviewModel.getScheduleItem().getHoraInicio());
        jsonObject.put("HoraFin", newInterviewModel.getScheduleItem().getHoraFin());
        jsonObject.put("Observaciones", newInterviewModel.getComment());

        return jsonObject.toString();
    }

}
