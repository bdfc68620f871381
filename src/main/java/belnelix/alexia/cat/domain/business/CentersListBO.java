/*
 * Gets the centers list for a cookie by passing it straight to a CentersListRepository built from
 * the given AppInterface, returning its result as is.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.CentersListDomain;
import belnelix.alexia.cat.domain.repository.CentersListRepository;

public class CentersListBO {
    private CentersListRepository centersListRepository;

    public CentersListBO(AppInterface appInterface) {
        centersListRepository = new CentersListRepository(appInterface);
    }

    public CentersListDomain getCentersList(String cookie){
        return centersListRepository.getCentersList(cookie);
    }
}
