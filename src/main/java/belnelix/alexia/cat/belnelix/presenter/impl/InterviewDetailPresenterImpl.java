/*
 * Fetches the detail of one interview, chosen by the GUID passed at construction, and hands it to
 * the view. loadData runs InterviewDetailAsynctask, whose background step builds the request URL
 * with getInterviewDetailUrl and calls InterviewDetailBO. On the main thread the result goes to
 * ErrorTreatmentUtils with a callback that maps it with InterviewDetailMapper and passes it to the
 * view's onReceiveData.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.mapper.InterviewDetailMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.belnelix.presenter.InterviewDetailPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.InterviewDetailBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.InterviewDetailDomain;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * Implements the general listener, so loadData takes no arguments; the interview is fixed by
 * guidInterview.
 */
public class InterviewDetailPresenterImpl implements GeneralPresenter.UserActionsListener {

    private InterviewDetailPresenter.ViewPresenter viewPresenter;
    private String guidInterview;

    public InterviewDetailPresenterImpl(InterviewDetailPresenter.ViewPresenter viewPresenter, String guidInterview) {
        this.viewPresenter = viewPresenter;
        this.guidInterview = guidInterview;
    }

    @Override
    public void loadData() {
        new InterviewDetailAsynctask().execute();
    }

    /**
     * Runs on the background thread, so the stored host and the user token are read at request
     * time. appendQueryParameter percent-encodes the token and the GUID, while encodedAuthority
     * inserts the host unencoded.
     */
    private String getInterviewDetailUrl(){
        AppInterfaceImpl appInterfaceImpl = new AppInterfaceImpl(this.viewPresenter.getContext().getApplicationContext());
        UserBO userBO = new UserBO(appInterfaceImpl);
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterfaceImpl);

        Uri.Builder builder = new Uri.Builder();

        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();

        builder.scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_entrevistas))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_get_entrevista_detail))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("token", userBO.getToken())
                .appendQueryParameter("guidEntrevista", guidInterview);

        return builder.toString();
    }

    private class InterviewDetailAsynctask extends AsyncTask<Void, Void, InterviewDetailDomain> {

        @Override
        protected InterviewDetailDomain doInBackground(Void... voids) {
            try {
                InterviewDetailBO interviewDetailBO = new InterviewDetailBO();

                return interviewDetailBO.getInterviewDetail(getInterviewDetailUrl());

            } catch (Exception e) {

                // Failures, including one while reading the stored URL or token, come back as a
                // result with error code -2. They reach ErrorTreatmentUtils on the main thread
                // instead of escaping as an exception.
                InterviewDetailDomain error = new InterviewDetailDomain();
                error.setErrorCode(-2);
                return error;
            }
        }

        @Override
        protected void onPostExecute(final InterviewDetailDomain interviewDetailDomain) {
            // The callback holds the success path: mapping happens on the main thread, and only if
            // ErrorTreatmentUtils invokes okResponse.
            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    InterviewDetailMapper interviewDetailMapper = new InterviewDetailMapper();
                    viewPresenter.onReceiveData(interviewDetailMapper.transform(interviewDetailDomain));
                }
            };

            ErrorTreatmentUtils.generalErrorTreatment(interviewDetailDomain, viewPresenter, responseOkInterface);

        }
    }

}
