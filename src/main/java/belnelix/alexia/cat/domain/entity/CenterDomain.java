/*
 * Gson maps the server's IdCentro and Nombre keys to the two fields, and the class exposes them
 * through getters only.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One centre of the institution, an element of CentersListDomain.
 */
public class CenterDomain {

    /**
     * If IdCentro is missing, centerId stays 0.
     */
    @SerializedName("IdCentro")
    private int centerId;

    @SerializedName("Nombre")
    private String name;

    public int getCenterId() {
        return centerId;
    }

    public String getName() {
        return name;
    }
}
