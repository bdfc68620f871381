/*
 * Fetches a student's file list from the server for the view and starts downloads of single files.
 * loadData runs FilesAsyncTask, whose background step builds the request URL from the stored
 * dynamic host, the user token and the student GUID given at construction, then asks FilesBO for
 * the list. On the main thread the result goes to ErrorTreatmentUtils along with a callback that
 * maps it with FilesMapper and passes it to the view. setDownload hands the file URL to
 * DownloadAsyncTask with the same view.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.asyncTasks.DownloadAsyncTask;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.mapper.FilesMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.FilesPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.FilesBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.FileListDomain;

import android.net.Uri;
import android.os.AsyncTask;

public class FilesPresenterImpl implements FilesPresenter.UserActionsListener {

    private FilesPresenter.ViewPresenter viewPresenter;
    /**
     * Set once at construction and sent as the GuidAlumno query parameter on every list request.
     */
    private String guidAlumno;

    public FilesPresenterImpl(FilesPresenter.ViewPresenter viewPresenter, String guidAlumno){
        this.viewPresenter = viewPresenter;
        this.guidAlumno = guidAlumno;
    }

    @Override
    public void loadData(){
        new FilesAsyncTask().execute();
    }

    @Override
    public void setDownload(final String urlFile) {

        new DownloadAsyncTask(viewPresenter).execute(urlFile);
    }

    /**
     * Runs inside doInBackground, so the stored host and the token are read on the background
     * thread at request time. appendPath and appendQueryParameter percent-encode the path segments
     * and query values, while encodedAuthority inserts the stored host as it is.
     */
    private String getFilesUrl(){

        AppInterfaceImpl appInterfaceImpl = new AppInterfaceImpl(this.viewPresenter.getContext().getApplicationContext());
        UserBO userBO = new UserBO(appInterfaceImpl);
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterfaceImpl);

        Uri.Builder builder = new Uri.Builder();

        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();

        builder.scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_function_files))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("token", userBO.getToken())
                .appendQueryParameter("GuidAlumno", guidAlumno);

        return builder.toString();
    }

    private class FilesAsyncTask extends AsyncTask<String, Void, FileListDomain> {

        @Override
        protected FileListDomain doInBackground(String... strings) {

            try {
                FilesBO filesBO = new FilesBO();

                return filesBO.getFiles(getFilesUrl());

            } catch (Exception e) {

                // Any exception, including one raised while building the URL, comes back as a
                // result with error code -2 instead of propagating, so onPostExecute has an object
                // to hand to ErrorTreatmentUtils.
                FileListDomain error = new FileListDomain();
                error.setErrorCode(-2);
                return  error;
            }
        }

        @Override
        protected void onPostExecute(final FileListDomain fileListDomain) {
            super.onPostExecute(fileListDomain);

            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    FilesMapper filesMapper = new FilesMapper();
                    viewPresenter.onReceiveData(filesMapper.transform(fileListDomain));
                }
            };

            ErrorTreatmentUtils.generalErrorTreatment(fileListDomain, viewPresenter, responseOkInterface);
        }
    }
}
