package belnelix.alexia.cat.domain.entity;

import java.io.Serializable;

/**
 * The stored session, Java-serialized under KEY_USER. Not a JSON class. idInstitution holds the
 * code the user typed (codigoApp), and password the typed password.
 */
public class UserDomain implements Serializable {

    /**
     * Fixed, so a stored user survives rebuilds.
     */
    private static final long serialVersionUID = 1L;

    private String token;
    private String username;
    private int language;
    private String password;
    private String idInstitution;
    private String nameInstitution;

    public UserDomain() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIdInstitution() {
        return idInstitution;
    }

    public void setIdInstitution(String idInstitution) {
        this.idInstitution = idInstitution;
    }

    public String getNameInstitution() {
        return nameInstitution;
    }

    public void setNameInstitution(String nameInstitution) {
        this.nameInstitution = nameInstitution;
    }
}
