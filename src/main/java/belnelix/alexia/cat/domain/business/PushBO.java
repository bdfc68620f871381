/*
 * Saves and reads a push token and updates it for a cookie, forwarding each call to a
 * PushRepository built from the given AppInterface.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.GeneralDomain;
import belnelix.alexia.cat.domain.repository.PushRepository;

public class PushBO {

    private PushRepository pushRepository;
    private AppInterface appInterface;

    public PushBO(AppInterface appInterface) {
        pushRepository = new PushRepository(appInterface);
    }

    /**
     * The token is handed to the repository as is; no check is done here.
     */
    public void saveToken(String token){
        pushRepository.saveToken(token);
    }

    public String getToken(){
        return pushRepository.getToken();
    }

    public GeneralDomain updateToken(String cookie){
        return pushRepository.updateToken(cookie);
    }
}
