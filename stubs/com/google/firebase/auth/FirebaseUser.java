// Stand-in for Firebase Authentication (com.google.firebase.auth), not served by Maven Central:
// a signed-in user; deleting it signs it out of FirebaseAuth.
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }

    public void delete() {
        FirebaseAuth.getInstance().forget(this);
    }
}
