/*
 * Fetches the children's profile from the server, combines it with the children items read through
 * MyChildrensBO, and passes the mapped result to the view. It also hands profile-image storage and
 * publication downloads to other classes. loadData starts a ProfileChildrenAsyncTask, which builds
 * the URL and fetches through the ProfileChildrenBO created in the constructor. On the main thread
 * the result goes to generalErrorTreatment with a callback that reads the children items and maps
 * both together. The three image methods delegate to that same ProfileChildrenBO.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.asyncTasks.DownloadAsyncTask;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.mapper.ProfileChildrenMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.ProfileChildrenPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.MyChildrensBO;
import belnelix.alexia.cat.domain.business.ProfileChildrenBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.MyChildrensItemsDomain;
import belnelix.alexia.cat.domain.entity.ProfileChildrenDomain;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * Presenter to show the children's profile
 */
public class ProfileChildrenPresenterImpl implements ProfileChildrenPresenter.UserActionsListener{

    /**
     * Built once in the constructor and shared by the fetch and the three image methods.
     */
    private ProfileChildrenBO profileChildrenBO;

    private ProfileChildrenPresenter.ViewPresenter viewPresenter;

    /**
     * Read only to build the MyChildrensBO in the success callback; the URL uses the view's
     * application context instead.
     */
    private Context context;

    public ProfileChildrenPresenterImpl(Context context, ProfileChildrenPresenter.ViewPresenter viewPresenter){
        this.profileChildrenBO = new ProfileChildrenBO(new AppInterfaceImpl(context));
        this.viewPresenter = viewPresenter;
        this.context = context;
    }


    /**
     *  Method to load data
     */
    @Override
    public void loadData() {
        // Each call starts a new task; there is no paging or shared counter here.
        ProfileChildrenAsyncTask asyncTask = new ProfileChildrenAsyncTask();
        asyncTask.execute();
    }


    /**
     *  Asynchronous task which gets the children profile data
     */
    private class ProfileChildrenAsyncTask extends AsyncTask<String, Void, ProfileChildrenDomain> {

        @Override
        protected ProfileChildrenDomain doInBackground(String... strings) {

            try{
                // Any exception becomes a result with error code -2, so failures reach
                // onPostExecute as data rather than as an exception.
                return profileChildrenBO.getProfileChildren(getProfileUrl());
            }catch (Exception e){
                ProfileChildrenDomain profileChildrenDomain = new ProfileChildrenDomain();
                profileChildrenDomain.setErrorCode(-2);
                return profileChildrenDomain;
            }

        }

        @Override
        protected void onPostExecute(final ProfileChildrenDomain profileChildrenDomain) {
            super.onPostExecute(profileChildrenDomain);

            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    MyChildrensBO myChildrensBO = new MyChildrensBO(new AppInterfaceImpl(context));
                    // The children items are read on the main thread, inside the callback.
                    MyChildrensItemsDomain myChildrensItemsDomain = myChildrensBO.getMyChildrenItems();

                    // When no children items are available, the view is not called at all.
                    if(myChildrensItemsDomain  != null){
                        ProfileChildrenMapper profileChildrenMapper = new ProfileChildrenMapper();
                        // The mapper combines the children items with the fetched profile into
                        // what the view shows.
                        viewPresenter.onReceiveData(profileChildrenMapper.transform(myChildrensItemsDomain, profileChildrenDomain));
                    }
                }
            };

            ErrorTreatmentUtils.generalErrorTreatment(profileChildrenDomain, viewPresenter, responseOkInterface);
        }
    }

    public String getProfileUrl(){

        AppInterfaceImpl appInterface = new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext());
        UserBO userBo = new UserBO(appInterface);
        DynamicUrlBO dynamicUrlBo = new DynamicUrlBO(appInterface);



        Uri.Builder builder = new Uri.Builder();
        DynamicUrlDomain dynamicUrlDomainItem = dynamicUrlBo.getDynamicUrlEntity();
        // The URL carries two query parameters: API version 4 and the current token.
        builder.scheme(dynamicUrlDomainItem.getScheme())
                .encodedAuthority(dynamicUrlDomainItem.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendEncodedPath(viewPresenter.getContext().getString(R.string.url_function_my_children_profile))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("token", userBo.getToken());

        return builder.toString();
    }

    @Override
    public void saveProfileImage(Bitmap newProfileImage) {
        // The image calls run on the caller's thread; no task is started for them.
        profileChildrenBO.saveProfileImage(newProfileImage);
    }

    @Override
    public Bitmap loadProfileImage() {
        return profileChildrenBO.loadProfileImage();
    }

    @Override
    public boolean removeProfileImage() {
        return profileChildrenBO.removeProfileImage();
    }

    @Override
    public void setDownload(String idPublication) {
        // Each download gets its own task tied to the view, started with the publication id as its
        // single parameter.
        DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(viewPresenter);
        downloadAsyncTask.execute(idPublication);
    }
}
