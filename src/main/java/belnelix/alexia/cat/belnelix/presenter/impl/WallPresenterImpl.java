/*
 * Loads the wall of events from the server page by page and hands it to the view, optionally
 * filtered by child, by center or by card type. loadData starts a fresh load and loadEndlessData
 * asks for the next page. Both run WallAsyncTask, which builds the URL on a background thread,
 * advancing the page counter held in wallItems, and fetches the page through WallBO. The result
 * goes to ErrorTreatmentUtils together with a callback that maps it. In that callback a fresh load
 * replaces wallItems and an endless load appends to it. A footer event is kept as the last item:
 * it is removed before appending and added again with the new page.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.asyncTasks.DownloadAsyncTask;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.Event;
import belnelix.alexia.cat.belnelix.entity.WallFilterItem;
import belnelix.alexia.cat.belnelix.entity.WallItems;
import belnelix.alexia.cat.belnelix.entity.mapper.WallItemsMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.WallPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.business.WallBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.WallItemsDomain;

import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public class WallPresenterImpl implements WallPresenter.UserActionsListener {

    /**
     * Objecte principal que conté totes les dades obtingudes de la crida al servei.
     */
    private WallItems wallItems;
    private WallPresenter.ViewPresenter viewWall;


    public WallPresenterImpl(WallPresenter.ViewPresenter viewWall) {
        this.viewWall = viewWall;
    }

    /**
     * Carreguem les dades a la llista.
     * @param activeFilters
     */
    @Override
    public void loadData(@Nullable ArrayList<WallFilterItem> activeFilters) {
        WallAsyncTask wallAsyncTask = new WallAsyncTask(activeFilters, false);
        // Resetting to 0 makes getUrlGetWallData advance to 1. For example, after three pages
        // (page 3) a new loadData requests pagina=1; the old events stay until the result replaces
        // wallItems.
        if(wallItems != null){
            wallItems.setPaginaActual(0);
        }
        wallAsyncTask.execute();
    }

    @Override
    @Deprecated
    public void loadData() {
        // The method loadData() is Deprecated
    }

    @Override
    public void loadEndlessData(@Nullable ArrayList<WallFilterItem> activeFilters) {
        // Requests the page after the stored one, so page 3 leads to pagina=4. With no earlier
        // load, wallItems is null and page 1 is requested.
        new WallAsyncTask(activeFilters, true).execute();
    }

    /**
     * Download attachment.
     * @param attachmentId attachment id
     */
    @Override
    public void setDownload(String attachmentId) {
        // The attachment id is the task's only parameter; the view is given so the task can report
        // back to it.
        DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(viewWall);
        downloadAsyncTask.execute(attachmentId);
    }

    /**
     * Appends a new page to the accumulated list in place. The old footer is removed first, and
     * the new events already end with their own footer, so exactly one footer stays last. When the
     * current list is null or empty, nothing is appended.
     */
    private void removeFooterAndAddItems(WallItems wallItemsLast){
        ArrayList<Event> eventsList = wallItems.getEventsList();
        if((eventsList != null) && (eventsList.size() > 0)){
            if(eventsList.get(eventsList.size() - 1).getTipo() == Event.TYPE_CARD_FOOTER){
                eventsList.remove(eventsList.size() - 1);
            }
            eventsList.addAll(wallItemsLast.getEventsList());
            wallItems.setEventsList(eventsList);
        }
    }

    /**
     * Mutates and returns the same object; a null event list gets no footer.
     */
    private WallItems addFooter (WallItems wallItemsLast){
        Event event = new Event();
        event.setTipo(Event.TYPE_CARD_FOOTER);
        ArrayList<Event> eventsList = wallItemsLast.getEventsList();
        if(eventsList != null) {
            eventsList.add(event);
            wallItemsLast.setEventsList(eventsList);
        }

        return wallItemsLast;
    }

    /**
     *  Classe que crida al servei en segon pla.
     */
    private class WallAsyncTask extends AsyncTask<String, Float, WallItemsDomain> {

        private ArrayList<WallFilterItem> activeFilters;
        /**
         * True for a next-page request: the result is appended and the page counter is rolled back
         * on failure. False for a fresh load that replaces wallItems.
         */
        private boolean isEndlessData;

        WallAsyncTask (ArrayList<WallFilterItem> activeFilters, boolean isEndlessData) {
            this.activeFilters = activeFilters;
            this.isEndlessData = isEndlessData;
        }


        @Override
        protected WallItemsDomain doInBackground(String... strings) {

            // Any exception, including one while building the URL, becomes a result with error
            // code -2 so onPostExecute still runs with a non-null value.
            try {
                WallBO wallBO = new WallBO(new AppInterfaceImpl(viewWall.getContext()));
                return wallBO.getWallList(getUrlGetWallData());
            }catch (Exception e){
                WallItemsDomain wallItemsDomain = new WallItemsDomain();
                wallItemsDomain.setErrorCode(-2);
                return wallItemsDomain;
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        protected void onPostExecute(final WallItemsDomain wallItemsDomain) {
            super.onPostExecute(wallItemsDomain);
            // A failed endless load gives back the page it advanced, so the next one asks for it again.
            if (isEndlessData && wallItems != null
                    && (wallItemsDomain == null || wallItemsDomain.getErrorCode() != 0)) {
                // Example: page 3 is stored, the URL build moved it to 4, the request fails, and
                // the counter returns to 3 so the next scroll asks for 4 again.
                wallItems.setPaginaActual(wallItems.getPaginaActual() - 1);
            }
            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    WallItemsMapper wallItemsMapper = new WallItemsMapper();
                    // For a fresh load the mapped result, with its footer, replaces the whole list
                    // and the page number held before.
                    if(!isEndlessData) {
                        wallItems = wallItemsMapper.transform(wallItemsDomain);
                        wallItems = addFooter(wallItems);
                    }else{
                        WallItems wallItemsLast = wallItemsMapper.transform(wallItemsDomain);
                        wallItemsLast = addFooter(wallItemsLast);
                        removeFooterAndAddItems(wallItemsLast);
                    }
                    // The second argument is true for a fresh load and false for an appended page.
                    viewWall.onReceiveData(wallItems, !isEndlessData);
                }
            };

            ErrorTreatmentUtils.generalErrorTreatment(wallItemsDomain, viewWall, responseOkInterface);


        }

        /**
         * Side effect: every call uses up one page number on wallItems. When wallItems is null it
         * requests page 1 without storing anything.
         */
        private String getUrlGetWallData() {
            AppInterfaceImpl appInterface = new AppInterfaceImpl(viewWall.getContext().getApplicationContext());

            UserBO userBO = new UserBO(appInterface);
            DynamicUrlDomain dynamicUrlDomain = new DynamicUrlBO(appInterface).getDynamicUrlEntity();

            String pagina;
            if (wallItems == null) {
                pagina = "1";
            } else {
                wallItems.setPaginaActual(wallItems.getPaginaActual() + 1);
                pagina = String.valueOf(wallItems.getPaginaActual());
            }

            Uri.Builder uri = new Uri.Builder();
            // Path is url_path/url_path_communication/url_function_wall_data under the dynamic
            // scheme and host, with the host text taken unescaped.
            uri.scheme(dynamicUrlDomain.getScheme())
                    .encodedAuthority(dynamicUrlDomain.getUrl())
                    .appendPath(viewWall.getContext().getString(R.string.url_path))
                    .appendPath(viewWall.getContext().getString(R.string.url_path_communication))
                    .appendPath(viewWall.getContext().getString(R.string.url_function_wall_data));

            HashMap<String, String> queryParameters = getQueryParameters(userBO.getToken(), pagina);
            // Parameters are added in HashMap iteration order, which is not fixed.
            for (String key: queryParameters.keySet()){
                uri.appendQueryParameter(key, queryParameters.get(key));
            }
            return uri.build().toString();
        }

        /**
         * Example: two child filters with ids 7 and 9, a child filter with an empty id and one
         * card-type filter give filtraAlumno=7,9, filtraTipo set to that card type and
         * filtraCentro=false. The empty id is skipped.
         */
        private HashMap<String, String> getQueryParameters(String token, String pagina) {
            HashMap<String, String> result = new HashMap<>();

            String filterCenterAux = "";
            String filterChildrenAux = "";
            String filterActivitiesAux = "";

            if (activeFilters != null) {
                for (WallFilterItem wallFilterItem: activeFilters) {
                    // Filter types other than these three add nothing to the query.
                    switch (wallFilterItem.getTypeFilter()) {
                        case WallFilterItem.TYPE_CHILDREN:
                            if (wallFilterItem.getChildId() != null && !wallFilterItem.getChildId().isEmpty()) {
                                filterChildrenAux += wallFilterItem.getChildId() + ",";
                            }
                            break;
                        case WallFilterItem.TYPE_GENERAL:
                            // Any number of general filters sets the same flag once.
                            filterCenterAux = Boolean.TRUE.toString();
                            break;
                        case WallFilterItem.TYPE_OTHER:
                            filterActivitiesAux += wallFilterItem.getTypeCard() + ",";
                            break;
                    }

                }
            }

            // Sent on every request: API version 4 and 30 events per page.
            result.put("version", "4");
            result.put("token", token);
            result.put("pagina", pagina);
            result.put("pageSize", "30");

            if (!filterCenterAux.isEmpty()) {
                result.put("filtraCentro", parseList(filterCenterAux));
            }
            if (!filterChildrenAux.isEmpty()) {
                result.put("filtraAlumno", parseList(filterChildrenAux));
            }
            if (!filterActivitiesAux.isEmpty()) {
                result.put("filtraTipo", parseList(filterActivitiesAux));
            }

            // When only child or card-type filters are active, the center filter is sent
            // explicitly as false; with no filters at all, no filter parameter is sent.
            if (filterCenterAux.isEmpty() && (!filterChildrenAux.isEmpty() || !filterActivitiesAux.isEmpty())) {
                result.put("filtraCentro", parseList(Boolean.FALSE.toString()));
            }

            return result;
        }

        /**
         * Removes only one trailing comma, left by the concatenation loops; "false" and "true"
         * pass through unchanged.
         */
        private String parseList(String string) {
            if (string.endsWith(",")) {
                string = string.substring(0, string.length() - 1);
            }
            return string;
        }
    }

}
