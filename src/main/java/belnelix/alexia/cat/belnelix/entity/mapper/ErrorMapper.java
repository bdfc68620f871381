/*
 * Wraps an ErrorEntityDomain's error list into an ErrorEntity, copying each entry's description
 * and ID into an ErrorEntityItem in the original order.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.ErrorEntity;
import belnelix.alexia.cat.belnelix.entity.ErrorEntityItem;
import belnelix.alexia.cat.domain.entity.ErrorEntityDomain;
import belnelix.alexia.cat.domain.entity.ErrorListDomain;

import java.util.ArrayList;
import java.util.List;

public class ErrorMapper {

    public ErrorEntity transform(ErrorEntityDomain errorEntityDomain) {
        ErrorEntity errorEntity = new ErrorEntity();
        errorEntity.setColeccion(getColeccionFromDomain(errorEntityDomain));
        return errorEntity;
    }

    /**
     * getColeccion must return a non-null list because it is iterated directly. An empty list
     * yields an ErrorEntity with an empty collection.
     */
    private List<ErrorEntityItem> getColeccionFromDomain(ErrorEntityDomain errorEntityDomain) {
        List<ErrorEntityItem> list = new ArrayList<>();
        for (ErrorListDomain errorListDomain: errorEntityDomain.getColeccion()) {
            ErrorEntityItem entityItem = new ErrorEntityItem();
            entityItem.setDescripcion(errorListDomain.getDescripcion());
            entityItem.setID(errorListDomain.getID());
            list.add(entityItem);
        }
        return list;
    }
}
