// Stand-in for Google Sign-In of Play services (com.google.android.gms.auth.api.signin),
// not served by Maven Central: the sign-in options (they carry nothing here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        /**
         * Ignores the options here; the real Builder starts from a copy of them.
         */
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
