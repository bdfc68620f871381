package belnelix.alexia.cat.domain.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The "Perfil" object of the login reply. language is a Language ordinal (0 to 10).
 */
public class PerfilDomain {

    @SerializedName("Idioma")
    private int language;

    @SerializedName("Nickname")
    private String username;

    public int getLanguage() {
        return language;
    }

    public String getUsername() {
        return username;
    }
}
