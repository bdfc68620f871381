/*
 * Maps a MyChildrensItemsDomain into MyChildrensItems. The error code and the two result counts
 * are copied, and each ChildDomain becomes a Child with id, image URL, name and color. No page
 * number or page count is copied here.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.Child;
import belnelix.alexia.cat.belnelix.entity.MyChildrensItems;
import belnelix.alexia.cat.domain.entity.ChildDomain;
import belnelix.alexia.cat.domain.entity.MyChildrensItemsDomain;

import java.util.ArrayList;
import java.util.List;

public class MyChildrensItemsMapper {

    public MyChildrensItems transform(MyChildrensItemsDomain domain) {
        MyChildrensItems myChildrensItems = new MyChildrensItems();
        myChildrensItems.setErrorCode(domain.getErrorCode());
        myChildrensItems.setNumeroResultados(domain.getNumeroResultados());
        myChildrensItems.setResultadosTotales(domain.getResultadosTotales());
        myChildrensItems.setColeccion(getChildCollection(domain.getColeccion()));
        return myChildrensItems;
    }

    /**
     * coleccion must be non-null because it is iterated directly. The result keeps the input
     * order, and an empty input gives an empty list.
     */
    private List<Child> getChildCollection(List<ChildDomain> coleccion) {
        List<Child> childList = new ArrayList<>();
        for (ChildDomain item: coleccion) {
            Child child = new Child();
            child.setChildId(item.getChildId());
            child.setChildImageUrl(item.getChildImageUrl());
            child.setChildName(item.getChildName());
            child.setColor(item.getColor());

            childList.add(child);
        }
        return childList;
    }
}
