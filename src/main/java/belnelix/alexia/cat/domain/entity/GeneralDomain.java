package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base of every server reply: the error code (0 = OK) and the description the server sends with
 * it. Subclasses must not declare the keys "CodigoError" or "Descripcion" again.
 */
public class GeneralDomain implements Serializable {

    /**
     * Fixed, so the subclasses stored Java-serialized in SharedPreferences stay readable.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("CodigoError")
    private int errorCode;

    @SerializedName("Descripcion")
    private String descripcion;

    public GeneralDomain() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
