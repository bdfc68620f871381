/*
 * A Parcelable record for one contact entry on a new interview card, holding guidColectivo, the
 * guiAlumnos list, nombre, photoUrl, rol, a card type and a color. Callers fill it through the
 * no-arg constructor and setters, or rebuild it from a Parcel through CREATOR. equals and hashCode
 * look only at the four strings guidColectivo, nombre, photoUrl and rol. Two items that differ
 * only in guiAlumnos, type or color therefore count as the same item in lists, sets and maps.
 */
package belnelix.alexia.cat.belnelix.entity;

import belnelix.alexia.cat.belnelix.utils.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class NewInterviewContactItem implements Parcelable
{
    /**
     * Card kinds stored in type. An item made with the no-arg constructor keeps type 0, which
     * matches neither constant until setType is called.
     */
    public static final int TYPE_CARD_CONTACT = 1;
    public static final int TYPE_CARD_FOOTER = -1;

    private ArrayList<String> guiAlumnos;
    private String guidColectivo;

    private String nombre;
    private String photoUrl;
    private String rol;

    private int type;


    private int color;

    public NewInterviewContactItem() {}

    public ArrayList<String> getGuiAlumnos() {
        return guiAlumnos;
    }

    public void setGuiAlumnos(ArrayList<String> guiAlumnos) {
        this.guiAlumnos = guiAlumnos;
    }

    public String getGuidColectivo() {
        return guidColectivo;
    }

    public void setGuidColectivo(String guidColectivo) {
        this.guidColectivo = guidColectivo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRol() {
        return rol;
    }

    public void setRol(String rol) {
        this.rol = rol;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NewInterviewContactItem) {
            NewInterviewContactItem model = (NewInterviewContactItem) obj;
            // All four strings must match through StringUtils.stringEquals. guiAlumnos, type and
            // color are left out, and hashCode hashes the same four fields, so equal items always
            // share a hash.
            return StringUtils.stringEquals(guidColectivo, model.guidColectivo) &&
                    StringUtils.stringEquals(nombre, model.nombre) &&
                    StringUtils.stringEquals(photoUrl, model.photoUrl) &&
                    StringUtils.stringEquals(rol, model.rol);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null elements, so unset strings do not throw here.
        return Objects.hash(guidColectivo, nombre, photoUrl, rol);
    }

    ///////////////
    /// PARCELABLE
    ///////////////
    protected NewInterviewContactItem(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Moving one read or write
        // shifts every later field, so an int would be read where a string was written.
        // createStringArrayList pairs with writeStringList, and a null list comes back as null.
        guiAlumnos = in.createStringArrayList();
        guidColectivo = in.readString();
        nombre = in.readString();
        photoUrl = in.readString();
        rol = in.readString();
        type = in.readInt();
        color = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(guiAlumnos);
        dest.writeString(guidColectivo);
        dest.writeString(nombre);
        dest.writeString(photoUrl);
        dest.writeString(rol);
        dest.writeInt(type);
        dest.writeInt(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds the item from a Parcel or makes
     * typed arrays of it.
     */
    public static final Creator<NewInterviewContactItem> CREATOR = new Creator<NewInterviewContactItem>() {
        @Override
        public NewInterviewContactItem createFromParcel(Parcel in) {
            return new NewInterviewContactItem(in);
        }

        @Override
        public NewInterviewContactItem[] newArray(int size) {
            return new NewInterviewContactItem[size];
        }
    };
}
