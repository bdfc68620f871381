/*
 * Converts a paged GalleriesListDomain into a Galleries entity. The error code and paging counters
 * are copied, and every GalleriesItemDomain in the collection becomes a GalleriesItem carrying
 * date, id, resource count, short description, thumbnail, thumbnail type and title.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.Galleries;
import belnelix.alexia.cat.belnelix.entity.GalleriesItem;
import belnelix.alexia.cat.domain.entity.GalleriesItemDomain;
import belnelix.alexia.cat.domain.entity.GalleriesListDomain;

import java.util.ArrayList;
import java.util.List;

public class GalleriesListMapper {
    public Galleries transform(GalleriesListDomain galleriesListDomain) {
        Galleries galleries = new Galleries();
        galleries.setErrorCode(galleriesListDomain.getErrorCode());
        // The Spanish counter names map to English setters here: numeroResultados becomes
        // numResults and resultadosTotales becomes totalResults. numeroPaginas and paginaActual
        // keep their names.
        galleries.setNumResults(galleriesListDomain.getNumeroResultados());
        galleries.setTotalResults(galleriesListDomain.getResultadosTotales());
        galleries.setNumeroPaginas(galleriesListDomain.getNumeroPaginas());
        galleries.setPaginaActual(galleriesListDomain.getPaginaActual());
        galleries.setGaleriaItems(transformItems(galleriesListDomain));
        return galleries;
    }

    /**
     * Receives the whole domain object and reads getColeccion, which must be non-null because it
     * is iterated without a check. The items keep the input order.
     */
    private List<GalleriesItem> transformItems(GalleriesListDomain galleriesListDomain) {
        List<GalleriesItem> items = new ArrayList<>();
        for (GalleriesItemDomain item: galleriesListDomain.getColeccion()) {
            GalleriesItem galleriesItem = new GalleriesItem();
            galleriesItem.setDate(item.getFecha());
            galleriesItem.setGuidGallery(item.getGuidGaleria());
            galleriesItem.setNumResources(item.getNumeroRecursos());
            galleriesItem.setShortDescription(item.getDescriptionCorta());
            galleriesItem.setThumbnail(item.getThumbnail());
            galleriesItem.setTitle(item.getTitulo());
            galleriesItem.setThumbnailType(item.getTipoThumbnail());

            items.add(galleriesItem);
        }
        return items;
    }
}
