/*
 * Fetches the list of centers for an institution in the background and reports the result to a
 * login listener on the main thread. The request URL is built from a previously resolved
 * DynamicUrlDomain (scheme and host) plus path resources and query parameters, including the
 * ciphered password and a check value. CentersListBO performs the call.
 */
package belnelix.alexia.cat.belnelix.asyncTasks;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.interfaces.LoginPresenterImpListener;
import belnelix.alexia.cat.belnelix.utils.SecurityUtils;
import belnelix.alexia.cat.domain.business.CentersListBO;
import belnelix.alexia.cat.domain.entity.CentersListDomain;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

public class CenterAsyncTask extends AsyncTask<Integer, Void, CentersListDomain> {

    private Context context;
    private LoginPresenterImpListener listener;
    private DynamicUrlDomain dynamicUrlDomain;
    private int codInstitucion;
    private String userName;
    private String password;

    public CenterAsyncTask(Context context, LoginPresenterImpListener listener, DynamicUrlDomain dynamicUrlDomain,
                           int codInstitucion, String userName, String password) {

        this.context = context;
        this.listener = listener;
        this.dynamicUrlDomain = dynamicUrlDomain;
        this.codInstitucion = codInstitucion;
        this.userName = userName;
        this.password = password;
    }

    @Override
    protected CentersListDomain doInBackground(Integer ... params) {
        CentersListBO centersListBO = new CentersListBO(new AppInterfaceImpl(context));
        // The execute() params are ignored; all inputs come from the constructor.
        return centersListBO.getCentersList(getCenterListServiceUrl());
    }


    @Override
    protected void onPostExecute(CentersListDomain centersListDomain) {
        super.onPostExecute(centersListDomain);
        if (centersListDomain!=null) {
            // An error code of 0 means success. Any other code is forwarded along with the
            // server's description.
            if(centersListDomain.getErrorCode()==0){
                listener.onCentersReceived(centersListDomain);
            }else{
                listener.onErrorReceive(centersListDomain.getErrorCode(), centersListDomain.getDescripcion());
            }
        } else{
            // A null result, with no response to read, is reported as code 99 with the session
            // error text.
            listener.onErrorReceive(99, context.getString(R.string.error_session));
        }
    }


    private String getCenterListServiceUrl() {
        // appendEncodedPath keeps slashes in the function resource as path separators. For
        // codInstitucion 123, the query gets codInstitucion=123 and a check computed from "123"
        // alone. The password is sent only after SecurityUtils.cypherData.
        return new Uri.Builder()
                .scheme(dynamicUrlDomain.getScheme())
                .encodedAuthority(dynamicUrlDomain.getUrl())
                .appendPath(context.getString(R.string.url_path))
                .appendEncodedPath(context.getString(R.string.url_function_center))
                .appendQueryParameter("nickname", userName)
                .appendQueryParameter("password",SecurityUtils.cypherData(password))
                .appendQueryParameter("codInstitucion", String.valueOf(codInstitucion))
                .appendQueryParameter("check",SecurityUtils.createCheck(
                        String.valueOf(codInstitucion))
                ).build().toString();
    }
}
