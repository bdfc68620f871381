/*
 * A plain mutable holder, filled field by field through setters and read back through getters,
 * with no validation.
 */
package belnelix.alexia.cat.belnelix.entity;

/**
 * The login reply: error code, session token, the server's description and the user's profile
 * language and name.
 */
public class Login {

    private int errorCode;
    /**
     * token is null until setToken is called, and nothing here checks it.
     */
    private String token;
    private String description;
    /**
     * An int id, the kind LanguageUtils.changeAppLanguage expects as a Language ordinal.
     */
    private int language;
    private String username;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
