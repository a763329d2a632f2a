// Stand-in for Firebase Authentication (com.google.firebase.auth), not served by Maven Central.
// Plain stand-in: no user is ever signed in here (FirebaseAuth.getCurrentUser() is null).
package com.google.firebase.auth;

public class FirebaseUser {
    /**
     * Returns void here; the real delete returns a Task.
     */
    public void delete() {
    }
}
