package belnelix.alexia.cat.domain.entity;

/**
 * The reply to a request for an authorization SMS code: only the error code and description of
 * GeneralDomain.
 */
public class SMSCodeDomain extends GeneralDomain {

    public SMSCodeDomain() {
    }
}
