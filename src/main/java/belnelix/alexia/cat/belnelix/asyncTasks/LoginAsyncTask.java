/*
 * Runs a login request off the UI thread and applies its outcome on the UI thread. The constructor
 * captures the target scheme and host, institution, center and credentials. doInBackground builds
 * the request URL through getUrlLogin and hands it to LoginBO, and onPostExecute maps the response
 * with LoginMapper. On success it stores the user through UserBO, regenerates the Glide signature
 * and calls loginIsOk; otherwise it picks one error message and passes it with a code to
 * onErrorReceive. The view must stay reachable in both phases, because its context is also read on
 * the background thread.
 */
package belnelix.alexia.cat.belnelix.asyncTasks;

import belnelix.alexia.cat.belnelix.AlexiaApplication;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.Login;
import belnelix.alexia.cat.belnelix.entity.mapper.LoginMapper;
import belnelix.alexia.cat.belnelix.entity.mapper.UserMapper;
import belnelix.alexia.cat.belnelix.presenter.LoginPresenter;
import belnelix.alexia.cat.belnelix.utils.SecurityUtils;
import belnelix.alexia.cat.domain.business.LoginBO;
import belnelix.alexia.cat.domain.business.PushBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.LoginResponseDomain;
import belnelix.alexia.cat.domain.entity.UserDomain;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * AsyncTask to call the Login method.
 */
public class LoginAsyncTask extends AsyncTask<Void, Float, LoginResponseDomain> {

    /**
     * Scheme and host that the login URL is built against; dynamicUrl goes in verbatim as an
     * encoded authority.
     */
    private String scheme;
    private String dynamicUrl;
    private String idInstitucion;
    private int centerId;
    private String userName;
    private String password;
    private LoginPresenter.ViewPresenter viewLogin;

    public LoginAsyncTask(String scheme, String dynamicUrl, String idInstitucion, int centerId, String userName, String password,
                          LoginPresenter.ViewPresenter viewLogin) {
        this.scheme = scheme;
        this.dynamicUrl = dynamicUrl;
        this.idInstitucion = idInstitucion;
        this.centerId = centerId;
        this.userName = userName;
        this.password = password;
        this.viewLogin = viewLogin;
    }

    /**
     * Runs on the background thread, so getUrlLogin, including the push token lookup, runs there
     * too; the task returns whatever LoginBO.callLogin produces for that URL.
     */
    @Override
    protected LoginResponseDomain doInBackground(Void... voids) {
        return new LoginBO(new AppInterfaceImpl(viewLogin.getContext())).callLogin(getUrlLogin());
    }

    @Override
    protected void onPostExecute(LoginResponseDomain domain) {
        super.onPostExecute(domain);

        Login login = new LoginMapper().transform(domain);

        // Success needs a mapped response with error code 0 and a live view. The stored user takes
        // its username, password and institution from the view rather than from this task's
        // fields, and the center name from the raw domain.
        if (login != null && login.getErrorCode() == 0 && viewLogin != null) {

            // Guardar datos de usuario
            UserDomain userDomain = UserMapper.newInstance().transformLoginToUserDomain(login,
                    viewLogin.getUsername(), viewLogin.getPassword(), viewLogin.getIdInstitution(), domain.getCentroNombre());
            new UserBO(new AppInterfaceImpl(viewLogin.getContext())).saveUser(userDomain);

            // Generate glide signature
            AlexiaApplication.getInstance().generateGlideSignature();

            // Notificar a la view del login
            this.viewLogin.loginIsOk();

        } else {
            // Messages are chosen in priority order: a non-empty description from the service
            // always wins, then the local texts for code 27 and code 2, then -1 with the
            // unknown-error text. For example, code 27 with an empty description shows
            // app_not_updated_error, while code 27 with a description shows that description.
            if (viewLogin != null && viewLogin.getContext() != null) {
                // Muestra el mensaje de error que devuelve el servicio si contiene alguno
                if (login != null && login.getDescription() != null && !login.getDescription().contentEquals("")) {
                    viewLogin.onErrorReceive(login.getErrorCode(), login.getDescription());
                } else if (login != null && login.getErrorCode() == 27) { // App version no está actualizada
                    viewLogin.onErrorReceive(login.getErrorCode(),
                            viewLogin.getContext().getString(R.string.app_not_updated_error));
                } else if (login != null && login.getErrorCode() == 2) { // Institución incorrecta
                    viewLogin.onErrorReceive(2,
                            viewLogin.getContext().getString(R.string.incorrect_institution_error));
                } else {
                    viewLogin.onErrorReceive(-1, viewLogin.getContext().getString(R.string.unknown_error));
                }

            }
        }
    }

    /**
     * appendQueryParameter percent-encodes each value; the password is sent as the output of
     * SecurityUtils.cypherData, and check is derived from the institution id.
     */
    private String getUrlLogin() {

        // Recupera el token y lo concatena a la URL del servicio
        String token = new PushBO(new AppInterfaceImpl(viewLogin.getContext())).getToken();

        final Uri.Builder builder = new Uri.Builder();
        builder.scheme(scheme)
                .encodedAuthority(dynamicUrl)
                .appendPath(viewLogin.getContext().getString(R.string.url_path))
                .appendEncodedPath(viewLogin.getContext().getString(R.string.url_function_login))
                .appendQueryParameter("version", "4")
                .appendQueryParameter("nickname", userName)
                .appendQueryParameter("idCentro", String.valueOf(centerId))
                .appendQueryParameter("password", SecurityUtils.cypherData(password))
                .appendQueryParameter("codInstitucion", idInstitucion)
                .appendQueryParameter("check", SecurityUtils.createCheck(idInstitucion));

        // Si el token no es null ni vacío, llamada al servicio con el parámetro Token
        if (token != null && !token.isEmpty()) {
            // tokenPush and so=1 are added only for a non-null, non-empty token, so without a
            // token the request carries just the base parameters.
            builder.appendQueryParameter("tokenPush", token)
                    .appendQueryParameter("so", "1");
        }

        return builder.build().toString();
    }


}
