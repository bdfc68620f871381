package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.LogoutDomain;
import belnelix.alexia.cat.domain.repository.LogoutRepository;

public class LogoutB0 {
    private LogoutRepository logoutRepository;

    /**
     * Builds its own LogoutRepository with no AppInterface.
     */
    public LogoutB0() {
        logoutRepository = new LogoutRepository();
    }

    /**
     * Returns the repository's result unchanged.
     */
    public LogoutDomain logout(String cookie){
        return logoutRepository.logout(cookie);
    }
}
