/*
 * Loads the list of galleries page by page and keeps the merged list for the view. loadData starts
 * over from the first page and loadEndlessData fetches the next. Both run GalleryTask, whose
 * background step calls getUrlGetGalleries, advancing the page counter on the held galleries, and
 * then GalleriesListBO. On the main thread the result goes to ErrorTreatmentUtils with a callback
 * that either replaces galleries or appends the new page to it, keeping the footer item last.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.Galleries;
import belnelix.alexia.cat.belnelix.entity.GalleriesItem;
import belnelix.alexia.cat.belnelix.entity.mapper.GalleriesListMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.GalleryPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.GalleriesListBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.GalleriesListDomain;

import android.net.Uri;
import android.os.AsyncTask;

import java.util.List;

public class GalleryPresenterImpl implements GalleryPresenter.UserActionsListener {

    private GalleryPresenter.ViewPresenter viewPresenter;
    /**
     * Result of the last fresh load with later pages merged in; its paginaActual is the page last
     * requested. It is null until a fresh load's callback sets it, so the first request asks for
     * page 1.
     */
    private Galleries galleries;

    public GalleryPresenterImpl(GalleryPresenter.ViewPresenter viewPresenter) {
        this.viewPresenter = viewPresenter;
    }

    @Override
    public void loadData() {
        // Setting the counter to 0 makes the next URL, which increments before use, ask for page
        // 1. The held list is kept until the callback replaces it.
        if (galleries != null) {
            galleries.setPaginaActual(0);
        }
        new GalleryTask(false).execute();
    }

    /**
     * Leaves the counter as it is, so the URL asks for the page after the last one requested.
     */
    public void loadEndlessData() {
        new GalleryTask(true).execute();
    }

    private class GalleryTask extends AsyncTask<Integer, Float, GalleriesListDomain> {

        /**
         * Decides whether a failure rolls the counter back and whether the result replaces or
         * extends galleries.
         */
        private boolean isEndlessData;

        public GalleryTask(boolean isEndlessData) {
            this.isEndlessData = isEndlessData;
        }

        @Override
        protected GalleriesListDomain doInBackground(Integer... params) {
            try {

                GalleriesListBO galleriesListBO = new GalleriesListBO(new AppInterfaceImpl(viewPresenter.getContext()));
                return galleriesListBO.getGalleriesList(getUrlGetGalleries());

            } catch (Exception e) {
                // Any exception, including one from building the URL, becomes a result with error
                // code -2, which the error-code check in onPostExecute treats as a failure.
                GalleriesListDomain errorItem = new GalleriesListDomain();
                errorItem.setErrorCode(-2);

                return errorItem;
            }
        }

        @Override
        protected void onPostExecute(final GalleriesListDomain galleriesListDomain) {
            super.onPostExecute(galleriesListDomain);
            // A failed endless load gives back the page it advanced, so the next one asks for it again.
            if (isEndlessData && galleries != null
                    && (galleriesListDomain == null || galleriesListDomain.getErrorCode() != 0)) {
                galleries.setPaginaActual(galleries.getPaginaActual() - 1);
            }

            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    GalleriesListMapper galleriesListMapper = new GalleriesListMapper();
                    if (!isEndlessData) {
                        galleries = addFooter(galleriesListMapper.transform(galleriesListDomain));
                    } else {
                        // Shadows the field only in this block; the onReceiveData call after it
                        // reads the field, which holds the merged list.
                        Galleries galleries = addFooter(galleriesListMapper.transform(galleriesListDomain));
                        removeFooterAndAddItems(galleries);
                    }
                    viewPresenter.onReceiveData(galleries, !isEndlessData);
                }
            };

            ErrorTreatmentUtils.generalErrorTreatment(galleriesListDomain, viewPresenter, responseOkInterface);
        }
    }

    /**
     * Drops the held list's trailing footer and appends the new page, which carries its own
     * footer: [a, b, F] plus [c, d, F] gives [a, b, c, d, F]. Nothing is merged if either list is
     * null or the held list is empty.
     */
    private void removeFooterAndAddItems(Galleries galleries) {

        List<GalleriesItem> galeriaItems = this.galleries != null ? this.galleries.getGaleriaItems() : null;
        List<GalleriesItem> newItems = galleries.getGaleriaItems();

        if (galeriaItems != null && galeriaItems.size() > 0 && newItems != null) {

            // type -1 marks the footer item
            if (galeriaItems.get(galeriaItems.size() - 1).getType() == -1) {
                galeriaItems.remove(galeriaItems.size() - 1);
            }

            galeriaItems.addAll(newItems);
            this.galleries.setGaleriaItems(galeriaItems);
        }
    }

    /**
     * Adds one footer item with type -1 to the end of the item list and returns the same object; a
     * null list is left unchanged.
     */
    private Galleries addFooter(Galleries galleries) {

        GalleriesItem item = new GalleriesItem();
        item.setType(-1);

        List<GalleriesItem> galeriaItems = galleries.getGaleriaItems();

        if (galeriaItems != null) {
            galeriaItems.add(item);
            galleries.setGaleriaItems(galeriaItems);
        }

        return galleries;
    }

    private void dummyGenerator(List<GalleriesItem> items) {
        for (int i = 0; i < 5; i++) {
            items.addAll(items);
        }
    }

    /**
     * Each call made while galleries is held advances its page counter, so a second call for the
     * same request would skip a page. The stored host goes in unencoded through encodedAuthority,
     * while the path segments and the token are percent-encoded.
     */
    public String getUrlGetGalleries() {

        AppInterfaceImpl appInterface = new AppInterfaceImpl(this.viewPresenter.getContext().getApplicationContext());
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);
        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();
        UserBO userBO = new UserBO(appInterface);

        Uri.Builder builder = new Uri.Builder();

        // The first request, made while nothing is held, asks for page 1. Later requests increment
        // paginaActual first, so after page 2 the next call asks for page 3. The increment happens
        // in the background task, even if the request then fails; onPostExecute steps it back
        // after a failed endless load.
        String pageToShow;
        if( viewPresenter == null || galleries == null){
            pageToShow = "1";
        }else{
            galleries.setPaginaActual(galleries.getPaginaActual() + 1);
            pageToShow = String.valueOf(galleries.getPaginaActual());
        }

        return builder.scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_communication))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_get_galleries))
                .appendQueryParameter("token", userBO.getToken())
                .appendQueryParameter("pagina", pageToShow)
                .appendQueryParameter("pageSize", "30")
                .build().toString();
    }
}
