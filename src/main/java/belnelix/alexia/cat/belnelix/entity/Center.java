/*
 * An id and a name that are written to a Parcel and read back from it; the Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them.
 */
package belnelix.alexia.cat.belnelix.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A centre of the institution the user can log in to. It travels to CentersListActivity inside
 * the intent, so it is Parcelable.
 */
public class Center implements Parcelable {

    private int id;
    private String name;

    public Center(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Center(Parcel in) {
        // Swapping these two reads would misread the int and the string, so a new field must be
        // added at the same place in both methods.
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Center> CREATOR = new Creator<Center>() {
        @Override
        public Center createFromParcel(Parcel in) {
            return new Center(in);
        }

        @Override
        public Center[] newArray(int size) {
            return new Center[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
