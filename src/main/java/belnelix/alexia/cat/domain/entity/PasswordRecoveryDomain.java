package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The password recovery reply. The response code is GeneralDomain's error code (0 = OK).
 */
public class PasswordRecoveryDomain extends GeneralDomain {

    @SerializedName("Mensaje")
    private String mensaje;

    public int getResponseCode() {
        return getErrorCode();
    }

    public String getMensaje() {
        return mensaje;
    }
}
