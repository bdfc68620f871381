/*
 * A Parcelable entry in a wall filter list, with title, subititle, thumbnailUrl, a checked flag,
 * typeFilter, childId, color and typeCard. Three constructors give different starting states. The
 * Parcel constructor restores all eight fields in the order writeToParcel writes them.
 */
package belnelix.alexia.cat.belnelix.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WallFilterItem implements Parcelable
{
    /**
     * String values compared against typeFilter.
     */
    public static final String TYPE_CHILDREN = "type_children";
    public static final String TYPE_GENERAL = "type_general";
    public static final String TYPE_OTHER = "type_other";

    private String title;
    private String subititle;
    private String thumbnailUrl;
    private boolean checked;
    private String typeFilter;
    private String childId;
    private int color;
    private int typeCard;

    /**
     * Sets checked to false, the same as the field default.
     */
    public WallFilterItem() {
        checked = false;
    }

    /**
     * Calls this() first, then sets color to -1. An item from the no-arg constructor keeps color 0
     * instead.
     */
    public WallFilterItem(String title, String typeFilter, int typeCard) {
        this();
        this.title = title;
        this.typeFilter = typeFilter;
        this.typeCard = typeCard;
        this.color = -1;
    }

    /**
     * Does not call this(), so title, typeFilter and the other strings stay null, and color and
     * typeCard stay 0.
     */
    public WallFilterItem(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubititle() {
        return subititle;
    }

    public void setSubititle(String subititle) {
        this.subititle = subititle;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTypeFilter() {
        return typeFilter;
    }

    public void setTypeFilter(String typeFilter) {
        this.typeFilter = typeFilter;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getTypeCard() {
        return typeCard;
    }

    public void setTypeCard(int typeCard) {
        this.typeCard = typeCard;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildId() {
        return childId;
    }

    ///////////////
    /// PARCELABLE
    ///////////////
    protected WallFilterItem(Parcel in) {
        title = in.readString();
        subititle = in.readString();
        thumbnailUrl = in.readString();
        typeFilter = in.readString();
        childId = in.readString();
        color = in.readInt();
        typeCard = in.readInt();
        // checked is read last as a byte, 1 or 0, matching the final writeByte.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subititle);
        dest.writeString(thumbnailUrl);
        dest.writeString(typeFilter);
        dest.writeString(childId);
        dest.writeInt(color);
        dest.writeInt(typeCard);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WallFilterItem> CREATOR = new Creator<WallFilterItem>() {
        @Override
        public WallFilterItem createFromParcel(Parcel in) {
            return new WallFilterItem(in);
        }

        @Override
        public WallFilterItem[] newArray(int size) {
            return new WallFilterItem[size];
        }
    };
}
