// Stand-in for Firebase Auth (not served): the result of a sign-in or sign-up. The app reads nothing from it.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
