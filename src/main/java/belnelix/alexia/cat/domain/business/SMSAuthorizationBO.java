/*
 * Gets an SMS authorization code and posts a code request, given a cookie and JSON data, through
 * an SMSAuthorizationRepository created in the constructor.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.entity.SMSCodeDomain;
import belnelix.alexia.cat.domain.repository.SMSAuthorizationRepository;

import org.jetbrains.annotations.Nullable;

public class SMSAuthorizationBO {

    private SMSAuthorizationRepository smsAuthorizationRepository;

    public SMSAuthorizationBO() {
        smsAuthorizationRepository = new SMSAuthorizationRepository();
    }

    /**
     * Both calls are marked as possibly returning null, so callers need a null check before using
     * the result.
     */
    public @Nullable SMSCodeDomain getAuthorizationCode(String cookie){
        return smsAuthorizationRepository.getAuthorizationCode(cookie);
    }

    public @Nullable BasePostResponseDomain postCodeRequest(String cookie, String jsonData){
        return smsAuthorizationRepository.postCodeRequest(cookie, jsonData);
    }
}
