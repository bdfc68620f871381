/*
 * Downloads the list of error messages and publishes it through ErrorUtils.createErrorSingleton.
 * loadData starts an ErrorAsyncTask, which builds the service URL from the stored base address and
 * token and fetches the list through ErrorBO. On a response with error code 0, the list is saved
 * and then published. On any other outcome the previously saved copy is published instead, and if
 * none exists this task publishes nothing. Nothing is reported to the view.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.mapper.ErrorMapper;
import belnelix.alexia.cat.belnelix.presenter.ErrorPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.ErrorBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.ErrorEntityDomain;

import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

/**
 *
 * @class {@link ErrorPresenterImpl} Implements the behaviour of of data
 * of error service message.
 */
public class ErrorPresenterImpl implements ErrorPresenter.UserActionsListener {

    final private ErrorPresenter.ViewPresenter viewErrorPresenter;


    public ErrorPresenterImpl(ErrorPresenter.ViewPresenter viewErrorPresenter) {
        this.viewErrorPresenter = viewErrorPresenter;
    }


    @Override
    public void loadData() {

        ErrorAsyncTask errorAsyncTask = new ErrorAsyncTask();

        errorAsyncTask.execute();
    }


    /**
     * @name getErrorServiceUrl
     * @details get the url of the service that returns the error messages.
     * @return String The url string.
     */
    public String getErrorServiceUrl() {

        Uri.Builder builder = new Uri.Builder();
        AppInterfaceImpl appInterface =
            new AppInterfaceImpl(viewErrorPresenter.getContext().getApplicationContext());
        UserBO userBO = new UserBO(appInterface);
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);
        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();

        // The error function resource is appended as-is, so its slashes remain separators; version
        // and token go in the query string.
        builder.scheme(dynamicUrlDomain.getScheme())
            .encodedAuthority(dynamicUrlDomain.getUrl())
            .appendPath(viewErrorPresenter.getContext().getString(R.string.url_path))
            .appendEncodedPath(viewErrorPresenter.getContext().getString(R.string.url_function_error))
            .appendQueryParameter("version", "4")
            .appendQueryParameter("token", userBO.getToken());

        return builder.toString();
    }


    /**
     * @class {@link ErrorAsyncTask}
     * @details async task inner class to call the error service on background
     */
    private class ErrorAsyncTask extends AsyncTask<String, Float, ErrorEntityDomain> {

        @Override
        protected ErrorEntityDomain doInBackground(String... params) {

            ErrorEntityDomain errorListDomain;

            try {
                ErrorBO errorBO = new ErrorBO(new AppInterfaceImpl(viewErrorPresenter.getContext()));
                errorListDomain = errorBO.getErrorList(getErrorServiceUrl());
            }
            catch (Exception e) {
                // A failure becomes null rather than an error-coded object, and onPostExecute
                // treats null like a non-zero error code.
                errorListDomain = null;
            }

            return errorListDomain;
        }


        @Override
        protected void onPostExecute(@Nullable ErrorEntityDomain errorListDomain) {
            super.onPostExecute(errorListDomain);

            ErrorMapper errorMapper = new ErrorMapper();
            ErrorBO errorBO = new ErrorBO(new AppInterfaceImpl(viewErrorPresenter.getContext()));

            // Saving before publishing lets a later failed fetch fall back to this copy.
            if (errorListDomain != null && errorListDomain.getErrorCode() == 0) {
                errorBO.saveErrorList(errorListDomain);
                ErrorUtils.createErrorSingleton(errorMapper.transform(errorListDomain));
            }
            else {
                // The no-argument getErrorList reads the saved copy. Null here means no list was
                // saved, and the task ends without publishing anything.
                ErrorEntityDomain errorListDomainData = errorBO.getErrorList();

                if (errorListDomainData != null)
                    ErrorUtils.createErrorSingleton(errorMapper.transform(errorListDomainData));
            }
        }
    }
}
