/*
 * Builds the wall filter list in a fixed order. A general filter comes first, titled from an
 * application string resource with the given center as subtitle. Next comes one children-type
 * filter per child, and last the caller's extra filters, appended as given. The resource lookup
 * goes through AlexiaApplication.getInstance(), so that instance must exist when transform runs.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.AlexiaApplication;
import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.WallFilterItem;
import belnelix.alexia.cat.belnelix.entity.WallFilterItemList;
import belnelix.alexia.cat.domain.entity.ChildDomain;
import belnelix.alexia.cat.domain.entity.MyChildrensItemsDomain;

import java.util.ArrayList;

public class WallFiltersMapper {

    public WallFiltersMapper() {
        //Empty implementation
    }

    public WallFilterItemList transform(final MyChildrensItemsDomain childrensItemsDomain,
                                        final ArrayList<WallFilterItem> moreFilters,
                                        final String center) {
        WallFilterItemList wallFilterItemList = new WallFilterItemList();
        ArrayList<WallFilterItem> itemList = new ArrayList<>();

        // The general center filter always sits at index 0, ahead of every child filter.
        WallFilterItem item = new WallFilterItem();

        item.setTitle(AlexiaApplication.getInstance().getResources().getString(R.string
                .wall_filters_center));
        item.setSubititle(center);
        item.setTypeFilter(WallFilterItem.TYPE_GENERAL);

        itemList.add(item);
        itemList.addAll(getWallFilterItemList(childrensItemsDomain));
        // moreFilters must be non-null, because ArrayList.addAll throws NullPointerException
        // otherwise; its elements are appended as the same object references, after the child
        // filters.
        itemList.addAll(moreFilters);

        wallFilterItemList.setWallFilterItemArrayList(itemList);

        return wallFilterItemList;
    }

    private ArrayList<WallFilterItem> getWallFilterItemList(final MyChildrensItemsDomain
                                                                    childrensItemsDomain) {
        ArrayList<WallFilterItem> wallFilterItems = new ArrayList<>();

        // The children collection must be non-null; filters follow its order and copy name, image,
        // color and child id.
        for(ChildDomain child : childrensItemsDomain.getColeccion()) {
            WallFilterItem childItem = new WallFilterItem();
            childItem.setTitle(child.getChildName());
            childItem.setThumbnailUrl(child.getChildImageUrl());
            childItem.setColor(child.getColor());
            childItem.setTypeFilter(WallFilterItem.TYPE_CHILDREN);
            childItem.setChildId(child.getChildId());
            wallFilterItems.add(childItem);
        }

        return wallFilterItems;
    }
}
