/*
 * A Parcelable wrapper that carries a list of WallFilterItem through a Parcel. It also defines the
 * string constant FILTER_LIST_VIEW_MODEL_KEY. The list is set and read through its getter and
 * setter.
 */
package belnelix.alexia.cat.belnelix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WallFilterItemList implements Parcelable
{
    public static final String FILTER_LIST_VIEW_MODEL_KEY = "filter_list_view_model_key";

    private ArrayList<WallFilterItem> wallFilterItemArrayList;

    public WallFilterItemList() {}

    ///////////////
    /// PARCELABLE
    ///////////////

    protected WallFilterItemList(Parcel in) {
        // createTypedArrayList rebuilds each element with WallFilterItem.CREATOR and pairs with
        // writeTypedList. No class names are stored, so every element comes back as a
        // WallFilterItem. A null list written out is read back as null.
        wallFilterItemArrayList = in.createTypedArrayList(WallFilterItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(wallFilterItemArrayList);
    }

    public static final Creator<WallFilterItemList> CREATOR = new Creator<WallFilterItemList>() {
        @Override
        public WallFilterItemList createFromParcel(Parcel in) {
            return new WallFilterItemList(in);
        }

        @Override
        public WallFilterItemList[] newArray(int size) {
            return new WallFilterItemList[size];
        }
    };

    public ArrayList<WallFilterItem> getWallFilterItemArrayList() {
        return wallFilterItemArrayList;
    }

    public void setWallFilterItemArrayList(ArrayList<WallFilterItem> wallFilterItemArrayList) {
        this.wallFilterItemArrayList = wallFilterItemArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
