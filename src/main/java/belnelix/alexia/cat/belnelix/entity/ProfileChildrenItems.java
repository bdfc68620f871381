/*
 * Holds an error code and the list of child profile items. size delegates to that list and throws
 * NullPointerException until setItems has been given one.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.ArrayList;

public class ProfileChildrenItems
{
    private int errorCode;
    private ArrayList<ProfileChildItem> items;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<ProfileChildItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ProfileChildItem> items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }
}
