/*
 * Response body for POST calls; the JSON key Mensaje lands in the field Descripcion, which is
 * exposed as getDescription and setDescription.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

public class BasePostResponseDomain extends GeneralDomain {

    @SerializedName("Mensaje")
    private String Descripcion;

    public String getDescription() {
        return Descripcion;
    }

    public void setDescription(String description) {
        Descripcion = description;
    }

}
