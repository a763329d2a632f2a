// Stand-in for Google Sign-In of Play services (com.google.android.gms.auth.api.signin),
// not served by Maven Central. Plain stand-in: there is no sign-in service here.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }
}
