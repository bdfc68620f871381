/*
 * Loads the interview contacts for one student page by page and hands the growing list to the
 * view. loadData and loadEndlessData each start a NewInterviewParticipantsAsyncTask. Its
 * background step builds the request URL, which moves the page counter held in
 * newInterviewContactItems, and then fetches the page. On the main thread the result is mapped and
 * given a trailing footer item. It then either replaces the held list or is merged into it, and a
 * failed endless fetch moves the counter back. The held list and its page counter are the state
 * all these steps share.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.NewInterviewContactItem;
import belnelix.alexia.cat.belnelix.entity.NewInterviewContactItems;
import belnelix.alexia.cat.belnelix.entity.mapper.NewInterviewParticipantsMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.NewInterviewParticipantsPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.NewInterviewParticipantsBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.NewInterviewContactListDomain;

import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Presenter to show participants list
 */

public class NewInterviewParticipantsPresenterImpl implements NewInterviewParticipantsPresenter.UserActionsListener {

    /**
     * List shown so far, together with its page counter. It stays null until the first successful
     * load, and while it is null the URL builder asks for page 1 without touching any counter.
     */
    private NewInterviewContactItems newInterviewContactItems;

    private NewInterviewParticipantsPresenter.ViewPresenter viewPresenter;
    /**
     * Sent as the GuidAlumno query parameter of every page request.
     */
    private String guidAlumno;

    public NewInterviewParticipantsPresenterImpl(NewInterviewParticipantsPresenter.ViewPresenter viewPresenter, String guidAlumno){
        this.guidAlumno = guidAlumno;
        this.viewPresenter = viewPresenter;
    }

    /**
     *  Method to load data
     */
    @Override
    public void loadData() {
        // A fresh load replaces the held list when it succeeds. It asks for page 1 again: the URL
        // builder raises the page before use.
        if (newInterviewContactItems != null) {
            newInterviewContactItems.setPaginaActual(0);
        }
        // false makes a successful result replace the held list instead of being appended to it.
        NewInterviewParticipantsAsyncTask asyncTask = new NewInterviewParticipantsAsyncTask(false);
        asyncTask.execute();
    }


    /**
     *  Method to load data when is scrolling
     */
    @Override
    public void loadEndlessData() {
        // true makes a successful result be appended after the items already held.
        NewInterviewParticipantsAsyncTask asyncTask = new NewInterviewParticipantsAsyncTask(true);
        asyncTask.execute();
    }

    /**
     *  Asynchronous task which gets the participants data
     */
    private class NewInterviewParticipantsAsyncTask extends AsyncTask<String, Void, NewInterviewContactListDomain> {

        /**
         * Fixed for the life of the task. It picks replace or append in okResponse and decides
         * whether a failure rolls the page counter back.
         */
        private boolean isEndlessData;

        public NewInterviewParticipantsAsyncTask(boolean isEndlessData){
            this.isEndlessData = isEndlessData;
        }

        @Override
        protected NewInterviewContactListDomain doInBackground(String... strings) {
            try{
                NewInterviewParticipantsBO newInterviewParticipantsBO = new NewInterviewParticipantsBO();
                // getNewInterviewParticipantsUrl runs here on the background thread, so the page
                // counter is moved before the network call, and any failure after that leaves it
                // moved until onPostExecute.
                return newInterviewParticipantsBO.getNewInterviewParticipants(getNewInterviewParticipantsUrl());
            }catch (Exception e){
                // Any exception, from building the URL or from the fetch, becomes a result with
                // error code -2, so failures reach onPostExecute as a result object rather than as
                // an exception.
                NewInterviewContactListDomain newInterviewContactListDomain = new NewInterviewContactListDomain();
                newInterviewContactListDomain.setErrorCode(-2);
                return newInterviewContactListDomain;
            }
        }

        @Override
        protected void onPostExecute(final NewInterviewContactListDomain newInterviewContactListDomain) {
            super.onPostExecute(newInterviewContactListDomain);
            // A failed endless load gives back the page it moved forward, so the next one asks for
            // it again.
            if (isEndlessData && newInterviewContactItems != null && (newInterviewContactListDomain == null
                    || newInterviewContactListDomain.getErrorCode() != 0)) {
                newInterviewContactItems.setPaginaActual(newInterviewContactItems.getPaginaActual() - 1);
            }

            // The mapping and the view update live in this callback, which is handed to
            // generalErrorTreatment together with the result and the view.
            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    NewInterviewParticipantsMapper newInterviewParticipantsMapper = new NewInterviewParticipantsMapper();
                    NewInterviewContactItems newContactItems = newInterviewParticipantsMapper.transform(newInterviewContactListDomain);

                    if(!isEndlessData){
                        // A fresh load drops the old list: the mapped page plus its footer becomes
                        // the held list, so a page [c, d] becomes [c, d, footer].
                        newInterviewContactItems = addFooter(newContactItems);
                    }else{
                        // The new page gets its own footer first, so the merged list still ends in
                        // a footer. For example, a held [a, b, footer] plus a new [c, d] gives [a,
                        // b, c, d, footer].
                        newContactItems = addFooter(newContactItems);
                        removeFooterAndAddItems(newContactItems);
                    }

                    // The view always gets the whole held list, not just the new page. The second
                    // argument is true for a fresh load and false for an appended page.
                    viewPresenter.onReceiveData(newInterviewContactItems, !isEndlessData);
                }
            };

            ErrorTreatmentUtils.generalErrorTreatment(newInterviewContactListDomain, viewPresenter, responseOkInterface);
        }
    }


    /**
     *  Method to create Url for the next page request
     */
    public String getNewInterviewParticipantsUrl(){

        AppInterfaceImpl appInterface = new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext());
        UserBO userBO = new UserBO(appInterface);
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);



        Uri.Builder builder = new Uri.Builder();
        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();
        String page;
        if(newInterviewContactItems == null) {
            page = "1";
        }else{
            // Example: after loadData resets the counter to 0 it becomes 1 here, and each later
            // endless load raises it to 2, 3 and so on.
            newInterviewContactItems.setPaginaActual(newInterviewContactItems.getPaginaActual()+1);
            page = String.valueOf(newInterviewContactItems.getPaginaActual());
        }
        // version and pageSize are fixed, so every request asks for 30 items per page. The token
        // is read from UserBO at the time of the call.
        builder.scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_entrevistas))
                .appendEncodedPath(viewPresenter.getContext().getString(R.string.url_path_get_entrevistas_responsables))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("token", userBO.getToken())
                .appendQueryParameter("pagina", page)
                .appendQueryParameter("pageSize", "30")
                .appendQueryParameter("GuidAlumno", guidAlumno);


        return builder.toString();
    }

    /**
     *  Remove footer of list's array and add new items
     */
    private synchronized void removeFooterAndAddItems(NewInterviewContactItems newContactItems){
        // Works on the held list in place; setItems stores the same list back.
        ArrayList<NewInterviewContactItem> items = newInterviewContactItems.getItems();

        // When the held list is null or empty, the new page is not added.
        if(items != null && items.size()>0 ){
            // Only a trailing footer is removed, so the old footer does not end up between the old
            // and the new items.
            if(items.get(items.size()-1).getType() == NewInterviewContactItem.TYPE_CARD_FOOTER){
                items.remove(items.size()-1);
            }

            items.addAll(newContactItems.getItems());
            newInterviewContactItems.setItems(items);
        }

    }

    /**
     *  Add footer to list's array
     */
    private NewInterviewContactItems addFooter(NewInterviewContactItems newInterviewContactItems){
        // The parameter shadows the field, so the footer goes on the list passed in, which is
        // changed in place and returned.
        NewInterviewContactItem footer = new NewInterviewContactItem();
        footer.setType(NewInterviewContactItem.TYPE_CARD_FOOTER);

        ArrayList<NewInterviewContactItem> items = newInterviewContactItems.getItems();
        // A page whose item list is null comes back without a footer.
        if(items != null){
            items.add(footer);
            newInterviewContactItems.setItems(items);
        }

        return newInterviewContactItems;
    }
}
