package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.UserDomain;
import belnelix.alexia.cat.domain.repository.UserRepository;

public class UserBO {

    private UserRepository userRepository;

    /**
     * Constructor for UserBo
     * @param ai interface where the activity is invoked
     */
    public UserBO(AppInterface ai) {
        userRepository = new UserRepository(ai);
    }

    /**
     * Saves the user data through UserRepository
     * @param domain parameter for user data
     */
    public void saveUser(UserDomain domain) {

        userRepository.saveUser(domain);
    }

    /**
     * Gets the stored user from UserRepository
     * @return a UserDomain instance with user info
     */
    public UserDomain getUser() {

        return userRepository.getUser();
    }

    /**
     * Gets the user selected language
     * @return the user selected language, or -1 if there is no user
     */
    public int getUserLanguage() {

        // The user is read from the repository on every call; this class keeps no copy, so results
        // follow the latest save or logout.
        UserDomain user = userRepository.getUser();

        if (user != null) {
            return user.getLanguage();
        }

        // -1 means no user is stored; check for it before treating the value as a language.
        return -1;
    }

    /**
     * Gets user data and checks if user token is empty
     * @return True if user is logged or False if not
     */
    public boolean userIsLogged()
    {
        UserDomain user = userRepository.getUser();

        if (user == null)
            return false;

        // Null and empty tokens both count as logged out; only a non-empty token counts as logged
        // in.
        return user.getToken() != null && !user.getToken().contentEquals("");
    }

    /**
     * Gets user token
     * @return user token
     */
    public String getToken() {

        UserDomain user = userRepository.getUser();

        // Null here means no stored user, but a stored user may still give back a null or empty
        // token.
        if (user == null)
            return null;

        return user.getToken();
    }

    /**
     * Logout removing user token in UserRepository
     */
    public void logout() {

        userRepository.removeUserToken();
    }
}
