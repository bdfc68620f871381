/*
 * Serializable Gson target for one contact: name, role, related-student and group GUIDs, center
 * name and id, and a photo URL, all stored as received.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactDomain implements Serializable {

    /**
     * These fields have package access rather than private, so classes in this package can read or
     * write them without the accessors.
     */
    @SerializedName("GuidAlumnoRelacionado")
    String guidAlumnoRelacionad;

    @SerializedName("GuidColectivo")
    String guidColectivo;

    @SerializedName("Nombre")
    String nombre;

    @SerializedName("Rol")
    String rol;

    @SerializedName("CentroNombre")
    private String centroNombre;

    /**
     * IdCentro is an int, so a missing key gives 0.
     */
    @SerializedName("IdCentro")
    private int idCentro;


    /**
     * FotoURL is kept as a string; nothing here loads or checks the address.
     */
    @SerializedName("FotoURL")
    String photoUrl;

    public String getCentroNombre() {
        return centroNombre;
    }

    public void setCentroNombre(String centroNombre) {
        this.centroNombre = centroNombre;
    }

    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getGuidColectivo() {
        return guidColectivo;
    }

    public void setGuidColectivo(String guidColectivo) {
        this.guidColectivo = guidColectivo;
    }

    public String getRol() {
        return rol;
    }

    public void setRol(String rol) {
        this.rol = rol;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getGuidAlumnoRelacionad() {
        return guidAlumnoRelacionad;
    }

    public void setGuidAlumnoRelacionad(String guidAlumnoRelacionad) {
        this.guidAlumnoRelacionad = guidAlumnoRelacionad;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
