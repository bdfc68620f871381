/*
 * Holds the Token, Perfil and CentroNombre values of a response parsed by Gson, with Perfil nested
 * as a PerfilDomain object, plus whatever GeneralDomain adds. The token is kept as an opaque
 * string and is not checked here.
 */
package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

public class LoginResponseDomain extends GeneralDomain{

    @SerializedName("Token")
    private String token;
    @SerializedName("Perfil")
    private PerfilDomain perfil;
    @SerializedName("CentroNombre")
    private String centroNombre;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public PerfilDomain getPerfil() {
        return perfil;
    }

    public void setPerfil(PerfilDomain perfil) {
        this.perfil = perfil;
    }

    public String getCentroNombre() {
        return centroNombre;
    }

    public void setCentroNombre(String centroNombre) {
        this.centroNombre = centroNombre;
    }
}
