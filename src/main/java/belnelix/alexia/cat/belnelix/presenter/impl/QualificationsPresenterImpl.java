/*
 * Loads the list of grades for one student and gives the mapped list to the view. loadData starts
 * a background task that builds a URL from the stored dynamic server address, the user token, a
 * fixed page size of 30 and the student identifier. The task fetches the list through
 * QualificationsBO. On the main thread it passes the list to ErrorTreatmentUtils with a callback
 * that maps and delivers it.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.mapper.QualificationsMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.belnelix.presenter.QualificationsPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.QualificationsBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.QualificationsListDomain;

import android.net.Uri;
import android.os.AsyncTask;

public class QualificationsPresenterImpl implements GeneralPresenter.UserActionsListener{
    /**
     * Package-visible and replaced with a new instance on every background run, so it holds the
     * business object of the most recent task.
     */
    QualificationsBO qualificationsBO;
    private QualificationsPresenter.ViewPresenter viewPresenter;
    private String guidAlumno;

    public QualificationsPresenterImpl(QualificationsPresenter.ViewPresenter viewPresenter, String guidAlumno){
        this.viewPresenter = viewPresenter;
        this.guidAlumno=guidAlumno;
    }


    @Override
    public void loadData() {
        // Each call issues a separate request; nothing cancels an earlier task, and every result
        // reaches the view.
        new QualificationsAsyncTask().execute();
    }

    /**
     * Gets the qualifications url.
     *
     * @return the url.
     */
    private String getQualificationsUrl() {

        AppInterfaceImpl appInterface = new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext());
        UserBO userBO = new UserBO(appInterface);
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);
        Uri.Builder builder = new Uri.Builder();
        DynamicUrlDomain dynamicUrlEntity = dynamicUrlBO.getDynamicUrlEntity();

        builder.scheme(dynamicUrlEntity.getScheme())
                .encodedAuthority(dynamicUrlEntity.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_qualifications))
                .appendEncodedPath(viewPresenter.getContext().getString(R.string.url_path_get_qualifications))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("token", userBO.getToken())
                .appendQueryParameter("pageSize", "30")
                .appendQueryParameter("GuidAlumno", guidAlumno);

        return builder.toString();
    }

    /**
     * Asyntask to load the qualifications.
     */
    private class QualificationsAsyncTask extends AsyncTask<String, Void, QualificationsListDomain> {

        @Override
        protected QualificationsListDomain doInBackground(String... params) {
            try {
                qualificationsBO = new QualificationsBO();
                return qualificationsBO.getQualifications(getQualificationsUrl());
            } catch (Exception e) {
                // Failures in URL building or fetching become a new list domain object carrying
                // only error code -2, so onPostExecute does not receive null from this path.
                QualificationsListDomain qualificationsListDomain = new QualificationsListDomain();
                qualificationsListDomain.setErrorCode(-2);
                return qualificationsListDomain;
            }
        }

        @Override
        protected void onPostExecute(final QualificationsListDomain qualificationsListDomain) {
            super.onPostExecute(qualificationsListDomain);
            // The mapper runs only when the error treatment invokes okResponse, which happens
            // after the result is back on the main thread.
            ResponseOkInterface okInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    QualificationsMapper qualificationsMapper = new QualificationsMapper();
                    viewPresenter.onReceiveData(qualificationsMapper.transform(qualificationsListDomain));
                }
            };
            ErrorTreatmentUtils.generalErrorTreatment(qualificationsListDomain, viewPresenter, okInterface);
        }
    }

}
