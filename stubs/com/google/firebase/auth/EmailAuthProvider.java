// Stand-in for Firebase Auth (not served): makes email + password credentials.
package com.google.firebase.auth;

public class EmailAuthProvider {
    static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(email, password);
    }
}
