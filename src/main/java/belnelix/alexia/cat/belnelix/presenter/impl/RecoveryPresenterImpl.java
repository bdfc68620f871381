package belnelix.alexia.cat.belnelix.presenter.impl;

import belnelix.alexia.cat.belnelix.asyncTasks.RecoveryAsyncTask;
import belnelix.alexia.cat.belnelix.asyncTasks.UrlAndInstitutionCodeAsyncTask;
import belnelix.alexia.cat.belnelix.entity.AppInterfaceImpl;
import belnelix.alexia.cat.belnelix.entity.User;
import belnelix.alexia.cat.belnelix.entity.mapper.UserMapper;
import belnelix.alexia.cat.belnelix.interfaces.LoginPresenterImpListener;
import belnelix.alexia.cat.belnelix.interfaces.RecoveryListener;
import belnelix.alexia.cat.belnelix.presenter.RecoveryPresenter;
import belnelix.alexia.cat.domain.business.DynamicUrlBO;
import belnelix.alexia.cat.domain.business.UserBO;
import belnelix.alexia.cat.domain.entity.CentersListDomain;
import belnelix.alexia.cat.domain.entity.PasswordRecoveryDomain;
import belnelix.alexia.cat.domain.entity.UserDomain;

/**
 * This class is its own callback. requestPassword hands this to UrlAndInstitutionCodeAsyncTask,
 * and the resolved URL comes back through onDynamicUrlReceived.
 */
public class RecoveryPresenterImpl implements RecoveryPresenter.Presenter, LoginPresenterImpListener,
        RecoveryListener {

    private RecoveryPresenter.ViewPresenter viewRecoveryPresenter;
    /**
     * The email is held from requestPassword until onDynamicUrlReceived. A second request made
     * before the first resolves overwrites it.
     */
    private String email;


    /**
     * Basic Constructor
     * @param viewRecoveryPresenter
     */
    public RecoveryPresenterImpl(RecoveryPresenter.ViewPresenter viewRecoveryPresenter) {
        this.viewRecoveryPresenter = viewRecoveryPresenter;
    }

    /**
     * Set auth center code
     */
    private void setCenterCode() {

        // get user
        UserBO userBO = new UserBO(new AppInterfaceImpl(viewRecoveryPresenter.getContext()));
        UserDomain user = userBO.getUser();
        UserMapper userMapper = UserMapper.newInstance();
        User userEntity = userMapper.transform(user);

        // If no stored user maps to an entity, the view's center code is left untouched.
        if(userEntity == null) return;

        // get center code
        if(userEntity.getIdInstitution() != null && !userEntity.getIdInstitution().isEmpty()) {

            // set center code
            viewRecoveryPresenter.setCenterCode(userEntity);
        }
    }

    /**
     * Request recovery password
     *
     * @param email  string
     */
    @Override
    public void requestPassword(String email, String centerCode) {
        // This must be stored before the URL lookup starts, because the recovery request reads it
        // later from the callback.
        this.email = email;

        // resolves the institution url from the center code before requesting the recovery
        UrlAndInstitutionCodeAsyncTask urlandCodeAsyncTask = new UrlAndInstitutionCodeAsyncTask(centerCode, this, viewRecoveryPresenter);
        urlandCodeAsyncTask.execute();
    }

    @Override
    public void loadData() {
        setCenterCode();
    }


    /**
     * The center list is not needed for recovery; only the resolved URL is used.
     */
    @Override
    public void onCentersReceived(CentersListDomain centersListDomain) {
        // do nothing
    }

    @Override
    public void onDynamicUrlReceived(DynamicUrlBO dynamicUrlBO) {

        // requests the password recovery for the resolved institution
        int idInstitution = dynamicUrlBO.getDynamicUrlEntity().getIdInstitucion();
        // The email used is the one from the most recent requestPassword call.
        new RecoveryAsyncTask(viewRecoveryPresenter, email, idInstitution).execute();

    }

    @Override
    public void onCodeAndMessageReceived(PasswordRecoveryDomain passwordRecoveryDomain) {

        String message = passwordRecoveryDomain.getMensaje();
        //the request to recover password works
        viewRecoveryPresenter.onRecoverySuccess(message);
    }

    /**
     * Error reception callback.
     *
     * @param errorCode    the identification of error message to be shown to user.
     * @param errorMessage the error message.
     */
    @Override
    public void onErrorReceive(int errorCode, String errorMessage) {

        // the request to recover password gets an error
        viewRecoveryPresenter.onRecoveryFail(errorMessage);
    }
}
