/*
 * Builds a GalleryDetail from a GalleryDomain. Title, description and error code are copied first.
 * The paging counters and resources are then read from the nested recursos object when it is
 * present. Each GalleryResourceDomain becomes a GalleryDetailResource with title, description,
 * type, thumbnail and file URL.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.GalleryDetail;
import belnelix.alexia.cat.belnelix.entity.GalleryDetailResource;
import belnelix.alexia.cat.domain.entity.GalleryDomain;
import belnelix.alexia.cat.domain.entity.GalleryResourceDomain;

import java.util.ArrayList;

public class GalleryDetailMapper {
    public GalleryDetail transform(GalleryDomain domain) {
        GalleryDetail galleryDetail = new GalleryDetail();
        galleryDetail.setTitle(domain.getTitulo());
        galleryDetail.setDescription(domain.getDescripcion());
        galleryDetail.setErrorCode(domain.getErrorCode());

        // The resource list is always set on the result, so a missing recursos object or a null
        // collection gives an empty list rather than null.
        ArrayList<GalleryDetailResource> resourceArrayList = new ArrayList<>();
        // When recursos is null, the four paging setters are skipped, so those GalleryDetail
        // fields keep their defaults.
        if (domain.getRecursos() != null) {
            galleryDetail.setNumeroResultados(domain.getRecursos().getNumeroResultados());
            galleryDetail.setResultadosTotales(domain.getRecursos().getResultadosTotales());
            galleryDetail.setPaginaActual(domain.getRecursos().getPaginaActual());
            galleryDetail.setNumeroPaginas(domain.getRecursos().getNumeroPaginas());

            if (domain.getRecursos().getColeccion()!= null) {
                for (GalleryResourceDomain item : domain.getRecursos().getColeccion()) {
                    GalleryDetailResource resource = new GalleryDetailResource();
                    resource.setTitle(item.getTitulo());
                    resource.setDescription(item.getDescripcion());
                    resource.setResourceType(item.getTipoRecurso());
                    resource.setThumbnail(item.getThumbnail());
                    resource.setFileUrl(item.getFileUrl());
                    resourceArrayList.add(resource);
                }
            }
        }

        galleryDetail.setResources(resourceArrayList);
        return galleryDetail;
    }
}
