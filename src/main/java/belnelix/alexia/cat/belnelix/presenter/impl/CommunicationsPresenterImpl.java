package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.Communication;
import belnelix.alexia.cat.belnelix.entity.CommunicationsItem;
import belnelix.alexia.cat.belnelix.entity.mapper.CommunicationsItemsMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.CommunicationsPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.CommunicationsBO;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.CommunicationsDomain;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

import android.net.Uri;
import android.os.AsyncTask;

import java.util.List;

/** @class {@link CommunicationsPresenterImpl} Implements the logic of presenter communication page.
 * Implements the business logic.
 * The communication between the presenter and the view
 * is done by the action view interface.*/
public class CommunicationsPresenterImpl implements CommunicationsPresenter.UserActionsListener {

    private CommunicationsPresenter.ViewPresenter viewCommunications;
    /**
     * Holds the accumulated list and the current page. It stays null until the first successful
     * load, and the URL builder then asks for page 1.
     */
    private CommunicationsItem communicationsItems;


    public CommunicationsPresenterImpl(CommunicationsPresenter.ViewPresenter viewCommunications) {
        this.viewCommunications = viewCommunications;
    }


    /**
     * The page is reset to 0 because getUrlGetCommunicationsData raises it before use, so a full
     * reload asks for page 1.
     */
    @Override
    public void loadData(int tipoCarga) {

        if (communicationsItems !=null) {
            communicationsItems.setPaginaActual(0);
        }

        CommunicationsAsyncTask communicationsAsyncTask = new CommunicationsAsyncTask(false);

        communicationsAsyncTask.execute(tipoCarga);
    }


    @Override
    public void loadData() {

    }


    /**
     * Needs an earlier successful load, because the merge in okResponse reads communicationsItems
     * without a null check. Each call moves one page on, e.g. 1, then 2, then 3.
     */
    @Override
    public void loadEndlessData(int tipoCarga) {
        CommunicationsAsyncTask communicationsAsyncTask = new CommunicationsAsyncTask(true);
        communicationsAsyncTask.execute(tipoCarga);
    }


    /**
     * @name removeFooterAndAddItems
     * @param communicationsItemReturned new Items that have to add to the last items
     * @details Method that remove the footer and add the new communications items
     */
    private void removeFooterAndAddItems(CommunicationsItem communicationsItemReturned) {

        // Keeps a single footer at the end. The trailing type -1 entry is dropped before the new
        // page is appended, and that page brings its own footer. If the current list is null or
        // empty, nothing is merged.
        List<Communication> communicationList = communicationsItems.getCommunicationsList();

        if (communicationList != null && communicationList.size() > 0) {

            if (communicationList.get(communicationList.size()-1).getCommunicationType() == Communication.TYPE_FOOTER)
                communicationList.remove(communicationList.size()-1);

            communicationList.addAll(communicationsItemReturned.getCommunicationsList());
            communicationsItems.setCommunicationsList(communicationList);
        }
    }


    /**
     * @name addFooter
     * @param communicationsItemReturned items to add the footer to check the infinite scroll
     * @details Method that add the footer to check the infinite scroll
     */
    private CommunicationsItem addFooter(CommunicationsItem communicationsItemReturned) {

        // Type -1 marks the footer row for the endless scroll. removeFooterAndAddItems looks for
        // this value at the end of the list.
        Communication communication = new Communication();
        communication.setCommunicationType(Communication.TYPE_FOOTER);

        List<Communication> communicationList = communicationsItemReturned.getCommunicationsList();

        // A null list is returned as it is, with no footer.
        if (communicationList != null) {
            communicationList.add(communication);
            communicationsItemReturned.setCommunicationsList(communicationList);
        }


        return communicationsItemReturned;
    }


    /**
     * @name getUrlGetCommunicationsData
     * @param tipoCarga The type of load.
     * @details get the url of the service that allow get list of communications data.
     * @return String The url string.
     */
    public String getUrlGetCommunicationsData(int tipoCarga) {

        AppInterfaceImpl appInterface =
                new AppInterfaceImpl(viewCommunications.getContext().getApplicationContext());
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(appInterface);
        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();
        UserBO userBO = new UserBO(appInterface);
        String numberOfPage;

        // This method changes state: each call raises the stored page before using it. It must
        // therefore run exactly once per request, or a page is skipped; a failed endless load
        // lowers it again.
        if (communicationsItems == null) {
            numberOfPage = "1";
        }
        else {
            communicationsItems.setPaginaActual(communicationsItems.getPaginaActual()+1);
            numberOfPage = String.valueOf(communicationsItems.getPaginaActual());
        }

        Uri.Builder builder = new Uri.Builder();

        // The page size is fixed at 30 and pagina counts from 1. tipoCarga is passed through
        // unchanged.
        builder.scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewCommunications.getContext().getString(R.string.url_path))
                .appendPath(viewCommunications.getContext().getString(R.string.url_path_communication))
                .appendPath(viewCommunications.getContext().getString(R.string.url_path_get_communications))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("token", userBO.getToken())
                .appendQueryParameter("tipoCarga", String.valueOf(tipoCarga))
                .appendQueryParameter("pagina", numberOfPage)
                .appendQueryParameter("pageSize", "30");


        return builder.build().toString();
    }


    /**
     * @class {@link CommunicationsAsyncTask}
     * @details async task inner class to call the communications service on background
     */
    private class CommunicationsAsyncTask extends AsyncTask<Integer, Float, CommunicationsDomain> {

        private boolean isEndlessData;


        public CommunicationsAsyncTask(boolean isEndlessData) {
            this.isEndlessData = isEndlessData;
        }


        @Override
        protected CommunicationsDomain doInBackground(Integer... params) {

            // Load type 1 is used when execute is called without arguments.
            int tipoCarga = 1;
            CommunicationsDomain communicationsDomain;

            try {
                if (params.length > 0)
                    tipoCarga = params[0];

                CommunicationsBO communicationsBO = new CommunicationsBO(new AppInterfaceImpl(viewCommunications.getContext()));
                communicationsDomain = communicationsBO.getCommunicationsList(getUrlGetCommunicationsData(tipoCarga));
            } catch (Exception e) {
                communicationsDomain = new CommunicationsDomain();
                communicationsDomain.setErrorCode(-2);
            }

            return communicationsDomain;
        }


        @Override
        protected void onPostExecute(final CommunicationsDomain communicationsDomain) {
            super.onPostExecute(communicationsDomain);
            // A failed endless load gives back the page it raised, so the next one asks for it again.
            if (isEndlessData && communicationsItems != null
                    && (communicationsDomain == null || communicationsDomain.getErrorCode() != 0)) {
                communicationsItems.setPaginaActual(communicationsItems.getPaginaActual() - 1);
            }
            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {

                @Override
                public void okResponse() {
                    CommunicationsItem communicationsItemReturned;
                    CommunicationsItemsMapper communicationsItemsMapper = new CommunicationsItemsMapper();

                    // A full load replaces the stored items, and an endless load merges the new
                    // page into them. The second onReceiveData argument is true only for a full
                    // load.
                    if (!isEndlessData) {
                        communicationsItems = addFooter(communicationsItemsMapper.transform(communicationsDomain));
                    }
                    else {
                        communicationsItemReturned = addFooter(communicationsItemsMapper.transform(communicationsDomain));
                        removeFooterAndAddItems(communicationsItemReturned);
                    }

                    viewCommunications.onReceiveData(communicationsItems, !isEndlessData);
                }
            };
            ErrorTreatmentUtils.generalErrorTreatment(communicationsDomain, viewCommunications, responseOkInterface);
        }
    }
}
