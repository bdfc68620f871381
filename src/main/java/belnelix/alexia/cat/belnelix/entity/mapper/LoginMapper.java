/*
 * Copies a LoginResponseDomain into a Login. It returns null for null input and reads language and
 * username only when a profile is present.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.Login;
import belnelix.alexia.cat.domain.entity.LoginResponseDomain;

public class LoginMapper {

    public Login transform(LoginResponseDomain data) {
        if (data == null) return null;

        Login login = new Login();
        login.setErrorCode(data.getErrorCode());
        login.setToken(data.getToken());
        login.setDescription(data.getDescripcion());

        // Without a profile, language and username stay unset, while the error code, token and
        // description are still copied.
        if (data.getPerfil() != null) {
            login.setLanguage(data.getPerfil().getLanguage());
            login.setUsername(data.getPerfil().getUsername());
        }
        return login;
    }
}
