/*
 * Provides a gallery for a cookie through a GalleryDetailRepository built from the given
 * AppInterface; getGallery calls the repository's getGalleryDetailList and returns the
 * GalleryDomain it gives back.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.GalleryDomain;
import belnelix.alexia.cat.domain.repository.GalleryDetailRepository;

public class GalleryDetailBO {
    private GalleryDetailRepository galleryDetailRepository;

    public GalleryDetailBO(AppInterface appInterface) {
        galleryDetailRepository = new GalleryDetailRepository(appInterface);
    }

    public GalleryDomain getGallery(String cookie){
        return galleryDetailRepository.getGalleryDetailList(cookie);
    }
}
