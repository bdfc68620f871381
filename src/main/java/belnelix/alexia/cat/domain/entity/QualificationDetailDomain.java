package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One partial mark of a qualification detail; it may hold partial marks of its own.
 */
public class QualificationDetailDomain {

    @SerializedName("Nota")
    private String nota;

    @SerializedName("Nombre")
    private String nombre;

    @SerializedName("Bloqueada")
    private boolean bloqueada;

    @SerializedName("Detalles")
    private ArrayList<QualificationDetailDomain> detalles;

    public String getNota() {
        return nota;
    }

    public String getNombre() {
        return nombre;
    }

    public boolean isBloqueada() {
        return bloqueada;
    }

    public ArrayList<QualificationDetailDomain> getDetalles() {
        return detalles;
    }
}
