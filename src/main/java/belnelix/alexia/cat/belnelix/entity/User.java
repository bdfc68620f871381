/*
 * A mutable holder of the session token, the credentials, the profile language and the institution
 * id, set and read through plain accessors with no checks.
 */
package belnelix.alexia.cat.belnelix.entity;

/**
 * The logged-in user as the views see it.
 */
public class User {

    private String token;
    private String username;
    private String password;
    /**
     * Stays 0 until setLanguage is called; it is an int id, not a Language value.
     */
    private int language;
    /**
     * The institution id is kept as a string.
     */
    private String idInstitution;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getIdInstitution() {
        return idInstitution;
    }

    public void setIdInstitution(String idInstitution) {
        this.idInstitution = idInstitution;
    }
}
