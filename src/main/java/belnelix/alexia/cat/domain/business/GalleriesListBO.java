/*
 * Wraps a GalleriesRepository, built from the supplied AppInterface, so callers can get the
 * galleries list for a cookie.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.GalleriesListDomain;
import belnelix.alexia.cat.domain.repository.GalleriesRepository;

public class GalleriesListBO {
    private GalleriesRepository galleriesRepository;

    /**
     * The AppInterface goes only to the repository; no reference to it is kept here.
     */
    public GalleriesListBO(AppInterface appInterface) {
        galleriesRepository = new GalleriesRepository(appInterface);
    }

    /**
     * Returns the galleries list from GalleriesRepository.
     */
    public GalleriesListDomain getGalleriesList(String cookie){
        return galleriesRepository.getGalleriesList(cookie);
    }
}
