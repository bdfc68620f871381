/*
 * Checks whether a list of profile child items has an element at a given position.
 */
package belnelix.alexia.cat.belnelix.utils

import belnelix.alexia.cat.belnelix.entity.ProfileChildItem

import java.util.ArrayList

class ListUtils {

    fun isNotBlankAndPositionExists(profileChildrenItems: ArrayList<ProfileChildItem>, currentItemPos: Int): Boolean {
        // For example, size 3 with position 2 gives true, and position 3 gives false.
        return (! profileChildrenItems.isEmpty()) && profileChildrenItems.size > currentItemPos
    }
}
