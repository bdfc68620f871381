/*
 * Fetches, saves and reads back the error list through an ErrorsRepository created from the
 * supplied AppInterface.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.ErrorEntityDomain;
import belnelix.alexia.cat.domain.repository.ErrorsRepository;

public class ErrorBO {
    private final ErrorsRepository errorsRepository;

    public ErrorBO(AppInterface appInterface) {
        errorsRepository = new ErrorsRepository(appInterface);
    }

    public ErrorEntityDomain getErrorList(String cookie) {
        return errorsRepository.getErrorsList(cookie);
    }

    public void saveErrorList(ErrorEntityDomain errorEntityDomain) {
        errorsRepository.saveErrorList(errorEntityDomain);
    }

    /**
     * This overload takes no cookie and maps to the repository's getErrorEntity, while the cookie
     * overload above calls getErrorsList.
     */
    public ErrorEntityDomain getErrorList() {
        return errorsRepository.getErrorEntity();
    }
}
