/*
 * Holds an attachment's display name and download URL and makes the item Parcelable, so it can
 * travel in an Intent or Bundle; the Parcel constructor and writeToParcel mirror each other field
 * by field.
 */
package belnelix.alexia.cat.belnelix.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An attachment of a card: the name shown to the user and the URL it is downloaded from.
 */
public class AttachedFileItem implements Parcelable {

    private String name;
    private String url;

    public AttachedFileItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected AttachedFileItem(Parcel in) {
        // Either field may be null, because writeString and readString carry null through.
        name = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances from a Parcel.
     */
    public static final Creator<AttachedFileItem> CREATOR = new Creator<AttachedFileItem>() {
        @Override
        public AttachedFileItem createFromParcel(Parcel in) {
            return new AttachedFileItem(in);
        }

        @Override
        public AttachedFileItem[] newArray(int size) {
            return new AttachedFileItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
