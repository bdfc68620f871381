package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.Login;
import belnelix.alexia.cat.belnelix.entity.User;
import belnelix.alexia.cat.domain.entity.UserDomain;

/**
 * UserMapper
 */
public class UserMapper {

    /**
     * Returns a new mapper on every call; no instance is shared.
     */
    public static UserMapper newInstance() {
        return new UserMapper();
    }

    /**
     * Default constructor
     */
    public UserMapper() {
        //Empty implementation
    }

    /**
     * Method to transform a domain object to data object
     *
     * @param domain The domain object to transform
     * @return The data object transformed
     */
    public User transform(final UserDomain domain) {
        if (domain == null) {
            return null;
        }

        User user = new User();
        user.setToken(domain.getToken());
        user.setUsername(domain.getUsername());
        user.setLanguage(domain.getLanguage());
        user.setIdInstitution(domain.getIdInstitution());
        user.setPassword(domain.getPassword());
        return user;
    }

    /**
     *
     * @param login the login response entity
     * @param password the user password
     * @param idInstitution the id institution
     * @return the user, or null if login is null
     */
    public User transformLoginToUser(final Login login, final String password,
            final String idInstitution) {
        // Password and institution come from the arguments; the Login is read only for token,
        // username and language.
        if (login == null) {
            return null;
        }

        User user = new User();
        user.setToken(login.getToken());
        user.setUsername(login.getUsername());
        user.setLanguage(login.getLanguage());
        user.setIdInstitution(idInstitution);
        user.setPassword(password);
        return user;
    }

    /**
     *
     * @param login the login response entity
     * @param user the user name
     * @param password the user password
     * @param idInstitution the id institution
     * @param nameInstitution the name of the institution
     * @return the user domain, or null if login is null
     */
    public UserDomain transformLoginToUserDomain(final Login login, final String user,
            final String password, final String idInstitution, final String nameInstitution) {
        // Unlike transformLoginToUser, the username comes from the user argument, not the Login,
        // and nameInstitution is also set.
        if (login == null) {
            return null;
        }

        UserDomain userDomain = new UserDomain();
        userDomain.setToken(login.getToken());
        userDomain.setUsername(user);
        userDomain.setLanguage(login.getLanguage());
        userDomain.setIdInstitution(idInstitution);
        userDomain.setPassword(password);
        userDomain.setNameInstitution(nameInstitution);
        return userDomain;
    }

    /**
     * Method to transform a data object to a domain object
     *
     * @param user The data object to transform
     * @return The domain object transformed
     */
    public UserDomain transformUserToUserDomain(final User user) {
        // nameInstitution is left unset, so a UserDomain passed through transform and back here
        // loses it.
        if (user == null) {
            return null;
        }

        UserDomain userDomain = new UserDomain();
        userDomain.setToken(user.getToken());
        userDomain.setUsername(user.getUsername());
        userDomain.setLanguage(user.getLanguage());
        userDomain.setIdInstitution(user.getIdInstitution());
        userDomain.setPassword(user.getPassword());
        return userDomain;
    }

}
