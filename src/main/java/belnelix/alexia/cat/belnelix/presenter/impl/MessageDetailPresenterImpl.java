/*
 * Fetches the detail of one message from the server off the main thread and hands the mapped
 * result to the view. loadData(String) starts an AsyncTask whose background step builds the
 * request URL from the stored dynamic base URL and session token, then calls MessageDetailBO. Any
 * exception there becomes a domain object with error code -2. Back on the main thread,
 * ErrorTreatmentUtils.generalErrorTreatment receives the result, and its okResponse callback maps
 * the domain and passes it to onDataReceived.
 */
package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.mapper.MessageDetailMapper;
import belnelix.alexia.cat.belnelix.interfaces.ResponseOkInterface;
import belnelix.alexia.cat.belnelix.presenter.MessageDetailPresenter;
import belnelix.alexia.cat.belnelix.utils.ErrorTreatmentUtils;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.MessageDetailBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.entity.MessageDetailDomain;

import android.net.Uri;
import android.os.AsyncTask;

import java.text.ParseException;

/**
 * Clase donde implementarà todos los metodos para realizar los calculos para obtener los datos de los
 * mensajes;.
 */

public class MessageDetailPresenterImpl implements MessageDetailPresenter.UserActionsListener {

    MessageDetailPresenter.ViewPresenter viewPresenter;

    public MessageDetailPresenterImpl(MessageDetailPresenter.ViewPresenter viewPresenter) {
        this.viewPresenter = viewPresenter;
    }

    /**
     * Left empty: without a message id no request is made.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void loadData(String messageId) {
        // A new task is created on every call because an AsyncTask instance can be executed only
        // once.
        MessageDetailAsynkTask messageDetailAsynkTask = new MessageDetailAsynkTask();
        messageDetailAsynkTask.execute(messageId);
    }

    /**
     * The messageId argument is the message guid and is sent as guidComunicado. The session token is
     * read separately from UserBO.
     */
    private String getMessageDetailUrl(String messageId){

        AppInterfaceImpl app = new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext());
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(app);
        UserBO userBO = new UserBO(app);

        Uri.Builder builder = new Uri.Builder();

        DynamicUrlDomain dynamicUrlDomain = dynamicUrlBO.getDynamicUrlEntity();

        // The path segments come from string resources in this order: base path, communication
        // section, detail function. The version query parameter is fixed at 4.
        return builder
                .scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_communication))
                .appendPath(viewPresenter.getContext().getString(R.string.url_path_get_message_detail))
                .appendQueryParameter("version","4")
                .appendQueryParameter("token",userBO.getToken())
                .appendQueryParameter("guidComunicado",messageId)
                .build().toString();
    }

    private class MessageDetailAsynkTask extends AsyncTask<String,Float, MessageDetailDomain>{

        @Override
        protected MessageDetailDomain doInBackground(String... params) {

            try {

                // This stays empty when no parameter is passed, so the request then carries an
                // empty guidComunicado.
                String messageId = "";

                if(params.length > 0)
                    messageId = params[0];

                AppInterfaceImpl app = new AppInterfaceImpl(viewPresenter.getContext());
                MessageDetailBO messageDetailBO = new MessageDetailBO(app);

                return messageDetailBO.getMessageDetail(getMessageDetailUrl(messageId));

            }catch (Exception e){
                // Any failure is turned into error code -2, whether in building the URL or in the
                // call itself. onPostExecute still reports it through the general error path
                // instead of the task ending without a result.
                MessageDetailDomain messageDetailDomain = new MessageDetailDomain();
                messageDetailDomain.setErrorCode(-2);
                return messageDetailDomain;
            }
        }

        @Override
        protected void onPostExecute(final MessageDetailDomain messageDetailDomain) {
            super.onPostExecute(messageDetailDomain);

            ResponseOkInterface responseOkInterface = new ResponseOkInterface() {
                @Override
                public void okResponse() {

                    MessageDetailMapper messageDetailMapper = new MessageDetailMapper();

                    // If mapping throws ParseException, the trace is printed and the view gets the
                    // general error instead of the data.
                    try {
                        viewPresenter.onDataReceived(messageDetailMapper.transform(messageDetailDomain));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        viewPresenter.onErrorReceive(-2, viewPresenter.getContext().getString(R.string.unknown_error));
                    }
                }
            };


            // The data reaches the view only through okResponse on the callback handed over here.
            ErrorTreatmentUtils.generalErrorTreatment(messageDetailDomain,viewPresenter,responseOkInterface);
        }
    }


}
