// Stand-in for Firebase Authentication (com.google.firebase.auth), not served by Maven Central.
// Plain stand-in: there is no sign-in service here, so nobody is ever signed in.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    /**
     * Needs no setup here; the real getInstance throws when Firebase is not initialised.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return null;
    }
}
