/*
 * Receives the outcome of a password recovery request, either as a result domain object or as an
 * error id and message.
 */
package belnelix.alexia.cat.belnelix.interfaces;

import belnelix.alexia.cat.domain.entity.PasswordRecoveryDomain;

public interface RecoveryListener {

    void onCodeAndMessageReceived(PasswordRecoveryDomain passwordRecovery);
    void onErrorReceive(int id, String error);
}
