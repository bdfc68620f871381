package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.Interview;
import belnelix.alexia.cat.belnelix.entity.InterviewItem;
import belnelix.alexia.cat.belnelix.entity.mapper.ListInterviewsMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.ListInterviewPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.ListInterviewBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.ListInterviewDomain;

import android.net.Uri;
import android.os.AsyncTask;

import java.util.List;

/**
 * Implementacion de los presenter para entrevistas
 */

public class ListInterviewPresenterImpl implements ListInterviewPresenter.UserActionsListener {

    /**
     * Holds the list built so far across pages, including its trailing footer item. It stays null
     * until the first response has been mapped.
     */
    private ListInterviewPresenter.ViewPresenter viewPresenter;
    private InterviewItem interviewItem;

    public ListInterviewPresenterImpl(ListInterviewPresenter.ViewPresenter viewPresenter) {
        this.viewPresenter = viewPresenter;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void loadData(String guidAlumno) {
        // Resetting the page to 0 makes getListInterviewTaskUrl increment it to 1, so a reload
        // always starts from the first page. Before any response, interviewItem is null and page
        // "1" is used directly.
        ListInterviewAsyncTask listInterviewAsyncTask = new ListInterviewAsyncTask(false);
        if(interviewItem!=null){
            interviewItem.setPaginaActual(0);
        }
        listInterviewAsyncTask.execute(guidAlumno);
    }

    @Override
    public void loadEndlessData(String guidAlumno) {
        // The page number is not touched here. getListInterviewTaskUrl advances it by one per
        // call, so successive calls ask for pages 2, 3 and so on; a failed call steps it back.
        ListInterviewAsyncTask listInterviewAsyncTask = new ListInterviewAsyncTask(true);
        listInterviewAsyncTask.execute(guidAlumno);
    }

    /**
     * Metodo que nos permite eliminar los elementos del listado que tengan el combo de estado vacio
     * @param interviewItem
     */
    private void removeNoStateInterviews(InterviewItem interviewItem){
        // Removes type 1 items whose state char is 32. Runs after addFooter, but the footer has
        // type -1, so it always survives and stays last.
        List<Interview> listInterviews = interviewItem.getListInterviews();
        int i = 0;
        while (i < listInterviews.size()){
            Interview interview = listInterviews.get(i);
            if(interview.getType()== Interview.TYPE_CARD_INTERVIEW && (interview.getInterviewState().getState() == (char)32)){
                // The index is not advanced after a removal, because remove(i) shifts the next
                // element into position i.
                listInterviews.remove(i);
            }else{
                i++;
            }

        }
    }

    /**
     * The parameter is the newly mapped page, and it is merged into the interviewItem field. If
     * the field's list is null or empty, nothing is merged.
     */
    private void removeFooterAndAddItems(InterviewItem interview){
        List<Interview> listInterviews = interviewItem.getListInterviews();
        if(listInterviews!=null && listInterviews.size()>0){
            // Quitamos el footer
            if(listInterviews.get(listInterviews.size()-1).getType() == Interview.TYPE_CARD_FOOTER){
                // The old footer is dropped before appending, so only the new page's footer
                // remains, at the end of the list.
                listInterviews.remove(listInterviews.size()-1);
            }
            //Añadimos los Items
            listInterviews.addAll(interview.getListInterviews());

            //Añadimos los nuevos items.
            interviewItem.setListInterviews(listInterviews);
        }
    }



    /**
     * Metodo que permite añadir el item tipo footer para disparar los llamadas
     */
    private InterviewItem addFooter(InterviewItem mInterviewItem){
        // When the list is null, no footer is added and the item is returned unchanged.
        List<Interview> listInterviews = mInterviewItem.getListInterviews();
        //Generamos el item footer y lo añadimos a la lista
        Interview footer = new Interview();
        footer.setType(Interview.TYPE_CARD_FOOTER);
        if(listInterviews!=null){
            listInterviews.add(footer);
            mInterviewItem.setListInterviews(listInterviews);
        }
        return mInterviewItem;
    }
    /**
     * Side effect: each call moves interviewItem one page forward. After loadData resets it to 0,
     * this yields pagina=1; the next endless load yields pagina=2, each with pageSize=30. The
     * guidAlumno argument is sent as GuidAlumno, while the session token comes from UserBO.
     */
    private String getListInterviewTaskUrl(String guidAlumno) {


        AppInterfaceImpl app = new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext());
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(app);
        UserBO userBO = new UserBO(app);

        Uri.Builder builder = new Uri.Builder();

        String pagina;

        if(interviewItem==null){
            pagina = "1";
        }else{
            interviewItem.setPaginaActual(interviewItem.getPaginaActual()+1);
            pagina = String.valueOf(interviewItem.getPaginaActual());
        }

        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();

        return builder
                .scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_entrevistas))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_get_entrevistas))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("token", userBO.getToken())
                .appendQueryParameter("GuidAlumno", guidAlumno)
                .appendQueryParameter("pagina", pagina)
                .appendQueryParameter("pageSize", "30")
                .build()
                .toString();
    }

    private class ListInterviewAsyncTask extends AsyncTask<String, Float, ListInterviewDomain> {

        private boolean isEndlessData;

        public ListInterviewAsyncTask(boolean isEndlessData) {
            this.isEndlessData = isEndlessData;
        }

        @Override
        protected ListInterviewDomain doInBackground(String... params) {
            try {

                // With no argument, an empty GuidAlumno is sent.
                String guidAlumno = "";
                if (params.length > 0)
                    guidAlumno = params[0];

                AppInterfaceImpl app = new AppInterfaceImpl(viewPresenter.getContext());
                ListInterviewBO listInterviewBO = new ListInterviewBO(app);
                return listInterviewBO.getListInterviewDetail(getListInterviewTaskUrl(guidAlumno));
            } catch (Exception e) {
                // Any exception becomes error code -2, so onPostExecute never receives null.
                ListInterviewDomain interviewDomain = new ListInterviewDomain();
                interviewDomain.setErrorCode(-2);
                return interviewDomain;
            }
        }

        @Override
        protected void onPostExecute(final ListInterviewDomain listInterviewDomain) {
            super.onPostExecute(listInterviewDomain);
            // A failed endless load gives back the page it advanced, so the next one asks for it again.
            if (isEndlessData && interviewItem != null
                    && (listInterviewDomain == null || listInterviewDomain.getErrorCode() != 0)) {
                interviewItem.setPaginaActual(interviewItem.getPaginaActual() - 1);
            }


            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {
                    ListInterviewsMapper listInterviewsMapper = new ListInterviewsMapper();

                    // A first load replaces interviewItem; an endless load merges the new page
                    // into it. The second argument to onDataReceived tells the view whether the
                    // list is new.
                    if(!isEndlessData) {
                        //Recibimos los datos del servicio.
                        interviewItem = listInterviewsMapper.transform(listInterviewDomain);
                        //Añadimos el footer
                        interviewItem = addFooter(interviewItem);

                        //Los primeros datos recibidos. Borramos los states vacios
                        removeNoStateInterviews(interviewItem);
                    }else{

                        //Recibimos los datos del servicio.
                        InterviewItem interviewItemTemp = listInterviewsMapper.transform(listInterviewDomain);

                        //Añadimos el footer
                        interviewItemTemp = addFooter(interviewItemTemp);

                        //Borramos los states vacios
                        removeNoStateInterviews(interviewItemTemp);

                        //Borramos el footer viejo y añadimos los nuevos items.
                        removeFooterAndAddItems(interviewItemTemp);
                    }


                    //Recibimos los datos y disparamos el on receive
                    viewPresenter.onDataReceived(interviewItem, !isEndlessData);




                }
            };

            // okResponse runs only if this call invokes the success callback passed to it.
            ErrorTreatmentUtils.generalErrorTreatment(listInterviewDomain,viewPresenter,responseOkInterface);

        }
    }
}
