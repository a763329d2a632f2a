// Stand-in for the Facebook Login SDK (com.facebook.login), not served by Maven Central.
// Plain stand-in: there is no Facebook sign-in here, so logging out has nothing to clear.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Empty here, while the SDK clears the current access token and profile.
     */
    public void logOut() {
    }
}
