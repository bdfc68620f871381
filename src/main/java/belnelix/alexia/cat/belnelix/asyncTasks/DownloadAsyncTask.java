/*
 * Posts a download request for one path in the background. doInBackground builds a JSON body with
 * the user's token and the path, and sends it to a URL made from the stored dynamic URL entity and
 * download path resources. The result is only logged; the view presenter is used just as a source
 * of Context.
 */
package belnelix.alexia.cat.belnelix.asyncTasks;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.presenter.GeneralPresenter;
import belnelix.alexia.cat.domain.business.DownloadBO;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadAsyncTask extends AsyncTask<String, Void, BasePostResponseDomain> {

    private GeneralPresenter.ViewPresenter viewPresenter;

    public DownloadAsyncTask(GeneralPresenter.ViewPresenter viewPresenter) {
        this.viewPresenter = viewPresenter;
    }


    @Override
    protected BasePostResponseDomain doInBackground(String ...content) {
        DownloadBO download = new DownloadBO(new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext()));
        BasePostResponseDomain response = null;

        try {
            // Only content[0] is used as the path. A JSONException leaves response null.
            response = download.postDownload(getUrl(), createJson(content[0]));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }


    @Override
    protected void onPostExecute(BasePostResponseDomain basePostResponseDomain) {
        super.onPostExecute(basePostResponseDomain);
        // Only the error code is logged; the view is not notified.
        Log.d("DownloadAsyncTask",String.valueOf(basePostResponseDomain.getErrorCode()));
    }

    private String createJson(String path) throws JSONException{
        UserBO userData = new UserBO(new AppInterfaceImpl(viewPresenter.getContext()));
        JSONObject jsonObject = new JSONObject();
        // For path "docs/a.pdf" the body is {"version":"4","token":<user
        // token>,"Url":"docs/a.pdf"}.
        jsonObject.put("version", "4");
        jsonObject.put("token", userData.getToken());
        jsonObject.put("Url", path);
        return jsonObject.toString();
    }

    public String getUrl(){
        Uri.Builder builder = new Uri.Builder();
        // Reads the dynamic URL entity stored through DynamicUrlBO, so the scheme and host come
        // from that saved state rather than from a new request.
        DynamicUrlBO dynamicUrlBO = new DynamicUrlBO(new AppInterfaceImpl(viewPresenter.getContext().getApplicationContext()));
        DynamicUrlDomain dynamicUrlEntity = dynamicUrlBO.getDynamicUrlEntity();

        return builder
                .scheme(dynamicUrlEntity.getScheme())
                .encodedAuthority(dynamicUrlEntity.getUrl())
                .appendPath(viewPresenter.getContext().getString(R.string.url_path))
                .appendEncodedPath(viewPresenter.getContext().getString(R.string.url_function_download))
                .build().toString();
    }
}
