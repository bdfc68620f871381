/*
 * Builds profile child items by joining two lists on child id. The profile list decides which
 * items are produced and in what order, and supplies group, schedule URL, editability and the
 * key/value fields. The children list only contributes name, color and image. The error code comes
 * from the profile domain alone.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.ProfileChildItem;
import belnelix.alexia.cat.belnelix.entity.ProfileChildrenItems;
import belnelix.alexia.cat.domain.entity.ChildDomain;
import belnelix.alexia.cat.domain.entity.MyChildrensItemsDomain;
import belnelix.alexia.cat.domain.entity.ProfileChildDomain;
import belnelix.alexia.cat.domain.entity.ProfileChildrenDomain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfileChildrenMapper {

    public ProfileChildrenMapper() {
        //Empty implementation
    }

    public ProfileChildrenItems transform(final MyChildrensItemsDomain childrenDomain,
                                          final ProfileChildrenDomain profileDomain) {
        ProfileChildrenItems profileChildrenItems = new ProfileChildrenItems();
        // Both domain objects and their collections must be non-null, since they are read without
        // checks.
        profileChildrenItems.setErrorCode(profileDomain.getErrorCode());
        profileChildrenItems.setItems(getProfileChildCollection(childrenDomain.getColeccion(),profileDomain
                .getColeccion()));
        return profileChildrenItems;
    }

    private ArrayList<ProfileChildItem> getProfileChildCollection(final List<ChildDomain> children,
                                                                  final List<ProfileChildDomain>
            profileChildren) {
        ArrayList<ProfileChildItem> collection = new ArrayList<>();
        // One item is produced per profile entry; a child present only in the children list
        // produces no item.
        for(ProfileChildDomain profileChild : profileChildren) {
            ProfileChildItem item = new ProfileChildItem();
            // Take the display data from the matching child
            for (ChildDomain child : children) {
                // If no child matches, name, color and image stay at the ProfileChildItem
                // defaults; if several match, the last one wins because the loop does not break.
                // The lookup scans the whole children list for every profile entry.
                if (child.getChildId().equals(profileChild.getChildId())) {
                    item.setColor(child.getColor());
                    item.setChildImageUrl(child.getChildImageUrl());
                    item.setChildName(child.getChildName());
                }
            }
            item.setGrupo(profileChild.getGrupo());
            item.setChildId(profileChild.getChildId());
            item.setScheduleListUrl(profileChild.getUrlListadoHorario());
            item.setEditable(profileChild.isModificable());

            List<ProfileChildDomain.Campo> campos = profileChild.getCampos();

            // A repeated Campo key keeps the last value, and the HashMap does not preserve the
            // field order of the source list.
            HashMap<String, String> information = new HashMap<>();
            for (ProfileChildDomain.Campo campo : campos) {
                information.put(campo.getKey(), campo.getValue());
            }

            item.setInformation(information);
            collection.add(item);

        }

        return collection;
    }
}
