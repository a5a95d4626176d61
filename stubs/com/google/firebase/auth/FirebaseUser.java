// Stand-in for Firebase Auth (not served): the signed-in user. Like the real one it keeps the account state read at
// sign-in; reload() reads it again (for example after the verification link was followed).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Failed Tasks here carry plain Exceptions with the library's message texts, not
 * FirebaseAuthException subclasses, so only getMessage tells the failures apart.
 */
public class FirebaseUser {
    private final FirebaseAuth auth;
    final FirebaseAuth.Account account;
    private boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account) {
        this.auth = auth;
        this.account = account;
        this.emailVerified = account.verified;
    }

    public String getEmail() {
        return account.email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> reload() {
        synchronized (auth) {
            if (!exists()) return Tasks.forException(new Exception(FirebaseAuth.NO_USER));
            emailVerified = account.verified;
            return Tasks.forResult(null);
        }
    }

    public Task<Void> sendEmailVerification() {
        synchronized (auth) {
            if (!exists()) return Tasks.forException(new Exception(FirebaseAuth.NO_USER));
            account.verificationLinkSent = true;
            return Tasks.forResult(null);
        }
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        synchronized (auth) {
            if (!exists() || !account.email.equalsIgnoreCase(credential.email)) {
                return Tasks.forException(new Exception(FirebaseAuth.NO_USER));
            }
            if (!account.password.equals(credential.password)) {
                return Tasks.forException(new Exception(FirebaseAuth.WRONG_PASSWORD));
            }
            return Tasks.forResult(null);
        }
    }

    /**
     * Unlike Firebase, delete never demands a recent sign-in.
     */
    public Task<Void> delete() {
        synchronized (auth) {
            if (!exists()) return Tasks.forException(new Exception(FirebaseAuth.NO_USER));
            auth.deleted(account);
            return Tasks.forResult(null);
        }
    }

    private boolean exists() {
        return auth.accounts.get(account.email.toLowerCase()) == account;
    }
}
