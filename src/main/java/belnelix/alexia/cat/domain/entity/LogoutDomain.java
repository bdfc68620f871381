package belnelix.alexia.cat.domain.entity;

/**
 * The logout reply: only the error code and description of GeneralDomain.
 */
public class LogoutDomain extends GeneralDomain {
}
