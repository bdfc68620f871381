package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A person the family can ask for an interview. alumnos holds the GUIDs of the children the
 * person is related to. Serializable, as NewInterviewContactListDomain requires of its elements.
 */
public class NewInterviewContactDomain implements Serializable {

    @SerializedName("Nombre")
    private String nombre;

    @SerializedName("Rol")
    private String rol;

    @SerializedName("GuidColectivo")
    private String guidColectivo;

    @SerializedName("FotoURL")
    private String photoUrl;

    @SerializedName("Alumnos")
    private ArrayList<String> alumnos;

    public String getNombre() {
        return nombre;
    }

    public String getRol() {
        return rol;
    }

    public String getGuidColectivo() {
        return guidColectivo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public ArrayList<String> getAlumnos() {
        return alumnos;
    }
}
