/*
 * A deprecated subclass of UserDomain that keeps username, token, language, password and
 * institution id in its own private fields and overrides each of those UserDomain getters to
 * return its own field.
 */
package belnelix.alexia.cat.a.b;

import belnelix.alexia.cat.domain.entity.UserDomain;

@Deprecated
public class UserInfo extends UserDomain {

    /**
     * A fixed serialVersionUID keeps the serialized form readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 7940152423019723384L;


    private String username;
    private String token;
    private int language;
    private String password;
    private String idInstitution;

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public int getLanguage() {
        return language;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getIdInstitution() {
        return idInstitution;
    }
}
