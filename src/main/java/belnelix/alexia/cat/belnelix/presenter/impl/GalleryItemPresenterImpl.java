/*
 * Loads one gallery's resources page by page and keeps the merged list for the view. loadData
 * starts a fresh load and loadEndlessData fetches the next page. Both run GalleryDetailTask, whose
 * background step builds the URL with getGalleryItemTaskUrl, advancing the page counter on the
 * held galleryDetail, and then calls GalleryDetailBO. On the main thread a failed endless load
 * rolls the counter back. The result then goes to ErrorTreatmentUtils with a callback that either
 * replaces galleryDetail or appends the new page to it, with a footer item marking the end.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.GalleryDetail;
import belnelix.alexia.cat.belnelix.entity.GalleryDetailResource;
import belnelix.alexia.cat.belnelix.entity.mapper.GalleryDetailMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.GalleryItemPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.GalleryDetailBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.GalleryDomain;

import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;

public class GalleryItemPresenterImpl implements GalleryItemPresenter.UserActionsListener {

    private GalleryItemPresenter.ViewPresenter viewPresenter;
    /**
     * Mapped result of the last fresh load, with later pages merged into its resource list; its
     * paginaActual is the page last requested. It stays null until a fresh load's callback sets
     * it.
     */
    private GalleryDetail galleryDetail;

    public GalleryItemPresenterImpl(GalleryItemPresenter.ViewPresenter viewPresenter) {
        this.viewPresenter = viewPresenter;
    }

    @Override
    public void loadData(String guidGaleria) {
        // A fresh load starts again from page 1: the URL builder raises the page before use.
        if (galleryDetail != null) {
            galleryDetail.setPaginaActual(0);
        }
        new GalleryDetailTask(false).execute(guidGaleria);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void loadEndlessData(String guidGaleria) {
        // Unlike loadData, leaves the counter as it is, so the URL builder moves on to the page
        // after the last one requested.
        new GalleryDetailTask(true).execute(guidGaleria);
    }

    /**
     * Also picks the page. galleryDetail is set only after a successful first load, so until then
     * page 1 is requested. After that, each call increments paginaActual before using it, e.g. 1
     * to 2 to 3. This runs in doInBackground, so the counter advances even if the request then
     * fails; onPostExecute steps it back after a failed endless load.
     */
    private String getGalleryItemTaskUrl(String guidGaleria) {

        AppInterfaceImpl appInterface = new AppInterfaceImpl(this.viewPresenter.getContext());
        UserBO userBo = new UserBO(appInterface);
        Uri.Builder builder = new Uri.Builder();

        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(new AppInterfaceImpl(this.viewPresenter.getContext().getApplicationContext()));
        DynamicUrlDomain dynamicUrlEntity = dynamicUrlBO.getDynamicUrlEntity();

        //token=token
        //guidGaleria=guidGaleria
        //pagina
        //pageSize=30 (paginación para cargar las galerías por páginas)

        String pageToShow;
        if( galleryDetail == null){
            pageToShow = "1";
        }else{
            galleryDetail.setPaginaActual(galleryDetail.getPaginaActual() + 1);
            pageToShow = String.valueOf(galleryDetail.getPaginaActual());
        }

        return builder.scheme(dynamicUrlEntity.getScheme())
                .encodedAuthority(dynamicUrlEntity.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_communication))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_get_gallery_detail))
                .appendQueryParameter("token", userBo.getToken())
                .appendQueryParameter("guidGaleria", guidGaleria)
                .appendQueryParameter("pagina", pageToShow)
                .appendQueryParameter("pageSize", "30")
                .build().toString();
    }

    private class GalleryDetailTask extends AsyncTask<String, Float, GalleryDomain> {

        /**
         * True for a next-page load. It decides whether a failure rolls the page counter back and
         * whether the result replaces or extends galleryDetail.
         */
        private boolean isEndlessData;

        public GalleryDetailTask(boolean isEndlessData) {
            this.isEndlessData = isEndlessData;
        }

        @Override
        protected GalleryDomain doInBackground(String... params) {
            try {
                String guidGaleria = "";
                if(params.length > 0) {
                    guidGaleria = params[0];
                }

                GalleryDetailBO galleryDetailBO = new GalleryDetailBO(new AppInterfaceImpl(viewPresenter.getContext()));
                return galleryDetailBO.getGallery(getGalleryItemTaskUrl(guidGaleria));

            } catch (Exception e) {
                // Exceptions, including one from building the URL, become a result with error code
                // -2, which the error-code check in onPostExecute treats as a failure.
                GalleryDomain errorItem = new GalleryDomain();
                errorItem.setErrorCode(-2);
                return errorItem;
            }
        }


        @Override
        protected void onPostExecute(final GalleryDomain galleryDomain) {
            super.onPostExecute(galleryDomain);
            // Worked case: after page 3, an endless call moves the counter to 4 in the background.
            // If that request fails, this puts it back to 3, so the next endless load asks for
            // page 4 again rather than 5.
            if (isEndlessData && galleryDetail != null
                    && (galleryDomain == null || galleryDomain.getErrorCode() != 0)) {
                galleryDetail.setPaginaActual(galleryDetail.getPaginaActual() - 1);
            }

            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    GalleryDetailMapper galleryDetailMapper = new GalleryDetailMapper();

                    if (!isEndlessData) {
                        galleryDetail = addFooter(galleryDetailMapper.transform(galleryDomain));
                    } else {
                        // This local shadows the field only inside the else block; the
                        // onReceiveData call below reads the field, which now holds the merged
                        // list.
                        GalleryDetail galleryDetail = addFooter(galleryDetailMapper.transform(galleryDomain));
                        removeFooterAndAddItems(galleryDetail);
                    }

                    // The flag is true for a fresh load and false for an appended page; in both
                    // cases the field's object is what gets sent.
                    viewPresenter.onReceiveData(galleryDetail,!isEndlessData);
                }
            };

            ErrorTreatmentUtils.generalErrorTreatment(galleryDomain, viewPresenter, responseOkInterface);
        }
    }

    /**
     * Drops the held list's trailing footer, then appends the new items, which end with their own
     * footer, so one footer stays last. For example, [a, b, F] plus [c, d, F] gives [a, b, c, d,
     * F]. If the held list is null or empty, nothing is appended.
     */
    private synchronized void removeFooterAndAddItems(GalleryDetail galleryDetail){

        ArrayList<GalleryDetailResource> galeriaItems = this.galleryDetail.getResources();

        if(galeriaItems != null && galeriaItems.size() > 0) {
            // type -1 marks the footer item
            if(galeriaItems.get(galeriaItems.size()-1).getType() == GalleryDetailResource.TYPE_CARD_FOOTER) {
                galeriaItems.remove(galeriaItems.size()-1);
            }


            galeriaItems.addAll(galleryDetail.getResources());
            this.galleryDetail.setResources(galeriaItems);
        }
    }

    /**
     * Appends one footer item to the resource list and returns the same object; a null list is
     * left as it is.
     */
    private GalleryDetail addFooter(GalleryDetail galleryDetail) {

        GalleryDetailResource item = new GalleryDetailResource();
        item.setType(GalleryDetailResource.TYPE_CARD_FOOTER);

        ArrayList<GalleryDetailResource> galeriaItems = galleryDetail.getResources();

        if(galeriaItems != null) {
            galeriaItems.add(item);
            galleryDetail.setResources(galeriaItems);
        }

        return galleryDetail;
    }
}
