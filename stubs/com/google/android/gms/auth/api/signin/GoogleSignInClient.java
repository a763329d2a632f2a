// Stand-in for Google Sign-In of Play services (com.google.android.gms.auth.api.signin),
// not served by Maven Central. Plain stand-in: nobody is signed in here, so signOut has nothing to do.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
    GoogleSignInClient(GoogleSignInOptions options) {
    }

    /**
     * Returns void here; the real signOut returns a Task.
     */
    public void signOut() {
    }
}
