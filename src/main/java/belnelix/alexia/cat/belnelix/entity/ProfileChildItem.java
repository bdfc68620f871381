/*
 * A Parcelable profile entry for one child: childName, childId, childImageUrl, grupo, an
 * information map, a color, a schedule list URL and an editable flag. The Parcel methods write and
 * read every field except information. A copy rebuilt from a Parcel therefore has a null
 * information map even when the original had one. The remaining fields are read back in the order
 * they were written.
 */
package belnelix.alexia.cat.belnelix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ProfileChildItem implements Parcelable
{
    private String childName;
    private String childId;
    private String childImageUrl;

    private String grupo;
    /**
     * A key-value map set by callers. It is not part of the Parcel form, so it is lost when the
     * item crosses a Parcel.
     */
    private HashMap<String, String> information;

    private int color;

    private String scheduleListUrl;
    private boolean isEditable;

    public ProfileChildItem() {}

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildImageUrl() {
        return childImageUrl;
    }

    public void setChildImageUrl(String childImageUrl) {
        this.childImageUrl = childImageUrl;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public HashMap<String, String> getInformation() {
        return information;
    }

    public void setInformation(HashMap<String, String> information) {
        this.information = information;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setScheduleListUrl(String scheduleListUrl) {
        this.scheduleListUrl = scheduleListUrl;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public String getScheduleListUrl() {
        return scheduleListUrl;
    }


    //////////////////////
    //// PARCELABLE StUFF
    //////////////////////

    protected ProfileChildItem(Parcel in) {
        // The reads follow the write order exactly. information has no entry on either side.
        childName = in.readString();
        childId = in.readString();
        childImageUrl = in.readString();
        grupo = in.readString();
        color = in.readInt();
        scheduleListUrl = in.readString();
        // The flag is stored as one byte, 1 or 0. Any nonzero byte reads back as true.
        isEditable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(childName);
        dest.writeString(childId);
        dest.writeString(childImageUrl);
        dest.writeString(grupo);
        dest.writeInt(color);
        dest.writeString(scheduleListUrl);
        // A byte carries the boolean, matching the byte read in the Parcel constructor.
        dest.writeByte((byte) (isEditable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProfileChildItem> CREATOR = new Creator<ProfileChildItem>() {
        @Override
        public ProfileChildItem createFromParcel(Parcel in) {
            return new ProfileChildItem(in);
        }

        @Override
        public ProfileChildItem[] newArray(int size) {
            return new ProfileChildItem[size];
        }
    };
}
