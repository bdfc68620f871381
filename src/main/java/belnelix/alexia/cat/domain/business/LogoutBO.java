/*
 * Logout step of the business layer: it passes the cookie to a LogoutRepository and returns the
 * LogoutDomain it gets back.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.LogoutDomain;
import belnelix.alexia.cat.domain.repository.LogoutRepository;

public class LogoutBO {
    /**
     * Each LogoutBO gets its own repository, created in the constructor.
     */
    private LogoutRepository logoutRepository;

    /**
     * Builds its own LogoutRepository with no AppInterface.
     */
    public LogoutBO() {
        logoutRepository = new LogoutRepository();
    }

    /**
     * Returns the repository's result unchanged.
     */
    public LogoutDomain logout(String cookie){
        return logoutRepository.logout(cookie);
    }
}
