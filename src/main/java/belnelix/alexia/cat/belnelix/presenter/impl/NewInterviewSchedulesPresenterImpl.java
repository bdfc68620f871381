/*
 * Loads the available interview slots for one responsible person page by page, grouped by day, and
 * hands the growing collection to the view. loadData and loadEndlessData each start a
 * NewInterviewShcedulesAsyncTask. Its background step builds the URL, which moves the page counter
 * kept in schedulesItems, and then fetches the page. On the main thread the result is mapped to a
 * map from Calendar days to slot lists and given a footer entry under a far-future key. It then
 * either replaces schedulesItems or is merged into it day by day, and a failed endless fetch moves
 * the counter back.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.ScheduleItem;
import belnelix.alexia.cat.belnelix.entity.SchedulesItems;
import belnelix.alexia.cat.belnelix.entity.mapper.NewInterviewSchedulesMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.NewInterviewSchedulesPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.NewInterviewSchedulesBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.NewInterviewScheduleListDomain;

import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Presenter to show scheduling list
 */

public class NewInterviewSchedulesPresenterImpl implements NewInterviewSchedulesPresenter.UserActionsListener {

    /**
     * Slots shown so far, keyed by day, together with the page counter. It stays null until the
     * first successful load, and while it is null the URL asks for page 1.
     */
    private SchedulesItems schedulesItems;

    private NewInterviewSchedulesPresenter.ViewPresenter viewPresenter;
    /**
     * Sent as the GuidResponsable query parameter of every page request.
     */
    private String guidColectivo;

    public NewInterviewSchedulesPresenterImpl(NewInterviewSchedulesPresenter.ViewPresenter viewPresenter, String guidColectivo){
        this.viewPresenter = viewPresenter;
        this.guidColectivo = guidColectivo;
    }

    /**
     *  Method to load data
     */
    @Override
    public void loadData() {
        // A fresh load asks for page 1 again: the URL builder moves the page forward before use.
        if (schedulesItems != null) {
            schedulesItems.setPaginaActual(0);
        }
        // false makes a successful result replace schedulesItems.
        NewInterviewShcedulesAsyncTask asyncTask = new NewInterviewShcedulesAsyncTask(false);
        asyncTask.execute();
    }


    /**
     *  Method to load data when is scrolling
     */
    @Override
    public void loadEndlessData() {
        // true makes a successful result merge into schedulesItems.
        NewInterviewShcedulesAsyncTask asyncTask = new NewInterviewShcedulesAsyncTask(true);
        asyncTask.execute();
    }

    /**
     *  Asynchronous task which gets the schedules data
     */
    private class NewInterviewShcedulesAsyncTask extends AsyncTask<String, Void, NewInterviewScheduleListDomain> {

        /**
         * Fixed for the life of the task. It picks replace or merge in okResponse and decides
         * whether a failure rolls the counter back.
         */
        private boolean isEndlessData;

        public NewInterviewShcedulesAsyncTask(boolean isEndlessData){
            this.isEndlessData = isEndlessData;
        }


        @Override
        protected NewInterviewScheduleListDomain doInBackground(String... strings) {
            try{
                NewInterviewSchedulesBO newInterviewSchedulesBO = new NewInterviewSchedulesBO();
                // The URL is built here on the background thread, so the page counter moves before
                // the fetch is made.
                return newInterviewSchedulesBO.getNewInterviewSchedules(getNewInterviewSchedulesUrl());
            }catch (Exception e){
                NewInterviewScheduleListDomain newInterviewScheduleListDomain = new NewInterviewScheduleListDomain();
                // Exceptions become a result with error code -2, which the rollback check in
                // onPostExecute treats like any other non-zero code.
                newInterviewScheduleListDomain.setErrorCode(-2);
                return newInterviewScheduleListDomain;
            }
        }

        @Override
        protected void onPostExecute(final NewInterviewScheduleListDomain newInterviewScheduleListDomain) {
            super.onPostExecute(newInterviewScheduleListDomain);
            // A failed endless load gives back the page it moved forward, so the next one asks for
            // it again.
            if (isEndlessData && schedulesItems != null && (newInterviewScheduleListDomain == null
                    || newInterviewScheduleListDomain.getErrorCode() != 0)) {
                schedulesItems.setPaginaActual(schedulesItems.getPaginaActual() - 1);
            }

            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    NewInterviewSchedulesMapper newInterviewSchedulesMapper = new NewInterviewSchedulesMapper();
                    SchedulesItems newSchedulesItems = newInterviewSchedulesMapper.transform(newInterviewScheduleListDomain);

                    if(!isEndlessData){
                        // A fresh load drops the old days: the mapped page with its footer entry
                        // becomes the held collection.
                        schedulesItems = addFooter(newSchedulesItems);
                    }else{
                        // The new page carries its own footer, so once the old footer is removed
                        // the merged map still has one footer entry.
                        newSchedulesItems = addFooter(newSchedulesItems);
                        removeFooterAndAddItems(newSchedulesItems);
                    }

                    // The view always gets the whole held collection; the flag is true only for a
                    // fresh load.
                    viewPresenter.onReceiveData(schedulesItems, !isEndlessData);
                }
            };

            ErrorTreatmentUtils.generalErrorTreatment(newInterviewScheduleListDomain, viewPresenter, responseOkInterface);

        }
    }


    /**
     *  Method to create Url for the next page request
     */
    public String getNewInterviewSchedulesUrl(){

        AppInterfaceImpl appInterface = new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext());
        UserBO userBO = new UserBO(appInterface);
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);



        Uri.Builder builder = new Uri.Builder();
        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();

        String page;
        if(schedulesItems == null) {
            page = "1";
        }else{
            // Example: after loadData resets the counter to 0 this gives page 1, and later endless
            // loads ask for 2, 3 and so on.
            schedulesItems.setPaginaActual(schedulesItems.getPaginaActual()+1);
            page = String.valueOf(schedulesItems.getPaginaActual());
        }
        // Every request asks for 30 slots per page, with API version 4 and the current token.
        builder.scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_entrevistas))
                .appendEncodedPath(viewPresenter.getContext().getString(R.string.url_path_get_entrevistas_horarios))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("token", userBO.getToken())
                .appendQueryParameter("pagina", page)
                .appendQueryParameter("pageSize", "30")
                .appendQueryParameter("GuidResponsable", guidColectivo);


        return builder.toString();
    }

    /**
     *  Remove footer of list's array and add new items
     */
    private synchronized void removeFooterAndAddItems(SchedulesItems newSchedulesItems){
        // The held map is changed in place; setSchedulesMap stores the same map back.
        HashMap<Calendar, ArrayList<ScheduleItem>> items = schedulesItems.getSchedulesMap();

        ArrayList<Calendar> keysList = schedulesItems.getKeys();
        // With no held keys nothing is merged, and the new page is dropped.
        if(keysList != null && keysList.size()>0 ){
            // The footer is looked for only under the last key, recognised by the type -1 marker
            // on the first item of that day's list.
            Calendar calendarKey = keysList.get(keysList.size()-1);
            ArrayList<ScheduleItem> scheduleItemArrayList = items.get(calendarKey);
            if(scheduleItemArrayList.get(0).getType() == -1){
                // The footer key is removed from both the map and the key list, so the old footer
                // does not stay between the old and the new days.
                items.remove(calendarKey);
                keysList.remove(keysList.size()-1);
            }
            for(Calendar key : newSchedulesItems.getKeys()){
                // A day present on both pages gets the new slots appended after the old ones,
                // while a day new to this page is put with the new page's own list. For example,
                // held Monday [9:00] plus new Monday [10:00] gives Monday [9:00, 10:00].
                if(items.get(key) != null){
                    items.get(key).addAll(newSchedulesItems.getSchedulesMap().get(key));
                }else{
                    items.put(key, newSchedulesItems.getSchedulesMap().get(key));
                }
            }


            schedulesItems.setSchedulesMap(items);
        }

    }

    /**
     *  Add footer to list's array
     */
    private SchedulesItems addFooter(SchedulesItems schedulesItems){
        // The footer key is set to Date(Long.MAX_VALUE), the latest instant a Date can hold, so it
        // is later than any real day key.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(  new Date(Long.MAX_VALUE));
        ScheduleItem footer = new ScheduleItem();
        // Type -1 is the marker that removeFooterAndAddItems checks for.
        footer.setType(-1);

        ArrayList<ScheduleItem> newListItems = new ArrayList<>();
        newListItems.add(footer);

        HashMap<Calendar, ArrayList<ScheduleItem>> schedulesMap = schedulesItems.getSchedulesMap();
        // A page with a null map comes back without a footer. Here the footer key is added to the
        // map only, not to the key list.
        if(schedulesMap != null){
            schedulesMap.put(calendar, newListItems);
            schedulesItems.setSchedulesMap(schedulesMap);
        }

        return schedulesItems;
    }
}
