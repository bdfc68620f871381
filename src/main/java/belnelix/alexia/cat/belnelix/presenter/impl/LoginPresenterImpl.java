package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.asyncTasks.CenterAsyncTask;
import belnelix.alexia.cat.belnelix.asyncTasks.DynamicUrlAsyncTask;
import belnelix.alexia.cat.belnelix.asyncTasks.LoginAsyncTask;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.Center;
import belnelix.alexia.cat.belnelix.entity.mapper.UserMapper;
import belnelix.alexia.cat.belnelix.interfaces.LoginPresenterImpListener;
import belnelix.alexia.cat.belnelix.presenter.LoginPresenter;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.PushBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.CenterDomain;
import belnelix.alexia.cat.domain.entity.CentersListDomain;
import belnelix.alexia.cat.domain.entity.UserDomain;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Login flow: loadData fetches the dynamic URL, onDynamicUrlReceived fetches the centers, and
 * onCentersReceived either shows the center list or logs in. The view then calls login with the
 * chosen center.
 */
public class LoginPresenterImpl implements LoginPresenter.UserActionsListener, LoginPresenterImpListener {


    private final LoginPresenter.ViewPresenter viewLogin;
    private final String userName;
    private final String password;
    private final String idInstitucion;
    /**
     * Null until onDynamicUrlReceived runs. onCentersReceived and login read it, so they must not
     * be called before then.
     */
    private DynamicUrlBO dynamicUrlBO;

    public LoginPresenterImpl(LoginPresenter.ViewPresenter viewLogin, String userName, String password, String idInstitucion) {
        this.viewLogin = viewLogin;
        this.userName = userName;
        this.password = password;
        this.idInstitucion = idInstitucion;
    }

    @Override
    public void getUser() {
        AppInterfaceImpl app = new AppInterfaceImpl(this.viewLogin.getContext());
        UserBO userBO = new UserBO(app);
        UserDomain userDomain = userBO.getUser();

        //Obtenemos los datos del usuario y los enviamos a la activity a traves de la interfaz.
        this.viewLogin.setUser(UserMapper.newInstance().transform(userDomain));
    }

    @Override
    public void loadData() {
        DynamicUrlAsyncTask dynamicUrlAsyncTask = new DynamicUrlAsyncTask(userName, password, idInstitucion, viewLogin, this);
        dynamicUrlAsyncTask.execute();
    }

    @Override
    public void onCentersReceived(CentersListDomain centersListDomain) {

        // The user chooses only when there is more than one center and multi-visibility is off.
        // Otherwise the first center is used, and an empty center list makes get(0) throw.
        if(centersListDomain.getCentersList().size() > 1 && !centersListDomain.getIsMultiVisibilidad()) {
            //En caso de que la institucion tenga mas de un centro y tenga el check de selecionar centro activo, enviaremos a la vista el listado de centros.
            ArrayList<Center> centerList = new ArrayList<>(); //Este listado de centros se enviará a la vista para que el usuario pueda seleccionar el centro deseado.
            for (CenterDomain centerDomain : centersListDomain.getCentersList()){
                Center center = new Center(centerDomain.getCenterId(), centerDomain.getName());
                centerList.add(center);
            }
            viewLogin.goToCentersListScreen(centerList);
        } else {
            //En caso de que en esta institución solo tenga un centro, o en tenga checked seleccionar centro activo sin revisar, se hará el login con los datos actuales e intentara realizar el login con el primer centro del listado
            LoginAsyncTask loginAsyncTask = new LoginAsyncTask(Objects.requireNonNull(dynamicUrlBO.getDynamicUrlEntity()).getScheme(), dynamicUrlBO.getDynamicUrl(), String.valueOf(dynamicUrlBO.getDynamicUrlEntity().getIdInstitucion()), centersListDomain.getCentersList().get(0).getCenterId(), userName, password, viewLogin);
            loginAsyncTask.execute();
        }
    }

    @Override
    public void login(int centerId) {
        // Uses the same URL data as onCentersReceived, but with the center the user picked.
        LoginAsyncTask loginAsyncTask = new LoginAsyncTask(Objects.requireNonNull(dynamicUrlBO.getDynamicUrlEntity()).getScheme(), dynamicUrlBO.getDynamicUrl(), String.valueOf(dynamicUrlBO.getDynamicUrlEntity().getIdInstitucion()), centerId, userName, password, viewLogin);
        loginAsyncTask.execute();
    }

    @Override
    public void copyPushTokenToClipboard() {
        PushBO pushBO = new PushBO(new AppInterfaceImpl(viewLogin.getContext()));

        // Throws NullPointerException if the view has no context.
        ClipboardManager clipboard =
                (ClipboardManager) Objects.requireNonNull(viewLogin.getContext()).getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("pushToken", pushBO.getToken());
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Recogemos la url dinamica y vamos a buscar la lista de centros
     * @param dynamicUrlBO
     */
    @Override
    public void onDynamicUrlReceived(DynamicUrlBO dynamicUrlBO) {
        this.dynamicUrlBO = dynamicUrlBO;
        // Vamos a buscar la lista de centros.
        CenterAsyncTask centerAsyncTask    = new CenterAsyncTask(viewLogin.getContext(), this, dynamicUrlBO.getDynamicUrlEntity(), dynamicUrlBO.getDynamicUrlEntity().getIdInstitucion(), userName, password);
        centerAsyncTask.execute(dynamicUrlBO.getDynamicUrlEntity().getIdInstitucion());
    }

    @Override
    public void onErrorReceive(int errorCode, String message) {
        viewLogin.onErrorReceive(errorCode, message);
    }
}
