/*
 * Fetches one student's grade detail for a given evaluation and subject and hands the mapped
 * result to the view. loadData starts a background task that builds the request URL from the
 * stored dynamic server address, the user token and the three identifiers held in fields. The task
 * then fetches the domain object through QualificationsBO. Back on the main thread, it passes the
 * result to ErrorTreatmentUtils with a callback that maps it to a QualificationsDetailItem for the
 * view. Failures while building the URL or fetching become a domain object with error code -2
 * rather than a thrown exception.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.QualificationsDetailItem;
import belnelix.alexia.cat.belnelix.entity.mapper.QualificationsMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.belnelix.presenter.QualificationsDetailPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.QualificationsBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.QualificationsDetailDomain;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * Implementation of the {@link QualificationsDetailPresenter}.
 */

public class QualificationsDetailPresenterImpl implements GeneralPresenter.UserActionsListener {

    private QualificationsDetailPresenter.ViewPresenter viewPresenter;
    /**
     * Set at construction and read only inside the background task; note that the constructor
     * takes the student first, then the evaluation, then the subject.
     */
    private String guidEvaluacion,guidAsignatura,guidAlumno;

    /**
     * Basic constructor.
     *
     * @param viewPresenter
     */
    public QualificationsDetailPresenterImpl(QualificationsDetailPresenter.ViewPresenter viewPresenter, String guidAlumno, String guidEvaluacion, String guidAsignatura) {

        this.viewPresenter = viewPresenter;
        this.guidAlumno = guidAlumno;
        this.guidEvaluacion = guidEvaluacion;
        this.guidAsignatura = guidAsignatura;
    }

    /**
     * Data loading entry point.
     */
    @Override
    public void loadData() {

        // Each call starts a separate request, and each result is delivered to the view on its
        // own; nothing cancels an earlier task.
        new QualificationsDetailAsyncTask().execute();
    }

    /**
     * Gets qualifications detail url.
     *
     * @param guidEvaluacion the qualification evaluation.
     * @param guidAsignatura the subject.
     * @return the detail url.
     */
    private String getQualificationsDetailUrl(String guidEvaluacion, String guidAsignatura) {

        // Runs on the background thread, since its only caller is doInBackground; the stores are
        // built on the application context rather than on the view's context.
        AppInterfaceImpl appInterface = new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext());
        UserBO userBO = new UserBO(appInterface);
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);
        Uri.Builder builder = new Uri.Builder();
        DynamicUrlDomain dynamicUrlEntity = dynamicUrlBO.getDynamicUrlEntity();

        builder.scheme(dynamicUrlEntity.getScheme())
                .encodedAuthority(dynamicUrlEntity.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_qualifications))
                .appendEncodedPath(viewPresenter.getContext().getString(R.string.url_path_get_qualifications_detail))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("token", userBO.getToken())
                .appendQueryParameter("guidAsignatura", guidAsignatura)
                .appendQueryParameter("guidEvaluacion", guidEvaluacion)
                .appendQueryParameter("GuidAlumno", guidAlumno);

        return builder.toString();
    }

    /**
     * An {@link AsyncTask} to load the qualification detail.
     */
    private class QualificationsDetailAsyncTask extends AsyncTask<String, Void, QualificationsDetailDomain> {

        @Override
        protected QualificationsDetailDomain doInBackground(String... params) {
            try {
                QualificationsBO qualificationsBO = new QualificationsBO();
                // The order here must match the helper's parameters: evaluation first,
                // then subject.
                return qualificationsBO.getQualificationsDetail(getQualificationsDetailUrl(guidEvaluacion, guidAsignatura));
            } catch (Exception e) {
                // Any exception, including one from URL building, yields a fresh domain object
                // carrying only error code -2, so onPostExecute always receives a non-null result.
                QualificationsDetailDomain qualificationsDetailDomain = new QualificationsDetailDomain();
                qualificationsDetailDomain.setErrorCode(-2);
                return qualificationsDetailDomain;
            }
        }

        @Override
        protected void onPostExecute(final QualificationsDetailDomain qualificationsDetailDomain) {
            super.onPostExecute(qualificationsDetailDomain);
            // Mapping is deferred into this callback so that it runs only if generalErrorTreatment
            // calls okResponse, on the main thread.
            ResponseOkInterface okInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    QualificationsMapper qualificationsMapper = new QualificationsMapper();
                    QualificationsDetailItem qualificationsDetailItem = qualificationsMapper.transform(qualificationsDetailDomain);
                    viewPresenter.onReceiveData(qualificationsDetailItem);
                }
            };
            ErrorTreatmentUtils.generalErrorTreatment(qualificationsDetailDomain, viewPresenter, okInterface);
        }
    }

}
