// Stand-in for Firebase Auth (not served): an email + password credential for reauthenticate.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
