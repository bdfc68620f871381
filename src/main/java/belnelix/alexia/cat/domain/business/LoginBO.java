/*
 * Performs a login by handing the raw post parameter string to a LoginRepository built from the
 * given AppInterface and returning its response.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.LoginResponseDomain;
import belnelix.alexia.cat.domain.repository.LoginRepository;

public class LoginBO {
    private LoginRepository loginRepository;

    public LoginBO(AppInterface appInterface) {
        loginRepository = new LoginRepository(appInterface);
    }

    public LoginResponseDomain callLogin(String postParams){
        return loginRepository.callLogin(postParams);
    }
}
