/*
 * Requests password recovery by passing the post parameters and the target URL to a
 * RecoveryRepository it creates, returning the result unchanged.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.PasswordRecoveryDomain;
import belnelix.alexia.cat.domain.repository.RecoveryRepository;

public class PasswordRecoveryBO {
    private RecoveryRepository recoveryRepository;

    public PasswordRecoveryBO() {
        recoveryRepository = new RecoveryRepository();
    }

    public PasswordRecoveryDomain getPasswordRecovery(String postParams, String url) {
        return recoveryRepository.getPasswordRecovery(postParams, url);
    }
}
