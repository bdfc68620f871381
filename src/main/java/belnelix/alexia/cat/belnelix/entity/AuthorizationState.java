/*
 * Wraps an integer code and reports whether it is the AUTHORIZED value 2. The IntDef annotation is
 * retained only in source, so it guides lint, and the constructor still accepts any int.
 */
package belnelix.alexia.cat.belnelix.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AuthorizationState {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ PENDING_AUTHORIZATION, AUTHORIZED})
    private @interface AuthorizationStateDef {}

    private static final int PENDING_AUTHORIZATION = 1;
    private static final int AUTHORIZED = 2;

    @AuthorizationStateDef
    private int authorizationState;

    public AuthorizationState(int authorizationState) {
        this.authorizationState = authorizationState;
    }

    public boolean isAuthorized(){
        // The first test is implied by the second, so the result is true only for 2; 1, 0 or any
        // other value gives false.
        return authorizationState != PENDING_AUTHORIZATION && authorizationState == AUTHORIZED;
    }
}
