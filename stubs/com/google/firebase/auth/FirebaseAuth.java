// Stand-in for Firebase Auth (not served): a sign-in service over an in-memory account list, one per process.
// Accounts are email + password. An address counts as verified once its verification link is followed:
// sendEmailVerification records a link, followVerificationLink (a test or the start command calls it) follows it.
// Calls answer with completed gms Tasks; listeners added without an executor run on the main looper.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    static final String NO_USER = "There is no user record corresponding to this identifier. The user may have been deleted.";
    static final String WRONG_PASSWORD = "The password is invalid or the user does not have a password.";
    static final String EMAIL_IN_USE = "The email address is already in use by another account.";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Accounts by lower-case email. */
    final Map<String, Account> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    static final class Account {
        final String email;
        String password;
        boolean verified;
        boolean verificationLinkSent;

        Account(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = email.trim().toLowerCase();
        if (accounts.containsKey(key)) return Tasks.forException(new Exception(EMAIL_IN_USE));
        Account account = new Account(email.trim(), password);
        accounts.put(key, account);
        currentUser = new FirebaseUser(this, account);
        return Tasks.forResult(new AuthResult());
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Account account = accounts.get(email.trim().toLowerCase());
        if (account == null) return Tasks.forException(new Exception(NO_USER));
        if (!account.password.equals(password)) return Tasks.forException(new Exception(WRONG_PASSWORD));
        currentUser = new FirebaseUser(this, account);
        return Tasks.forResult(new AuthResult());
    }

    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        boolean known = accounts.containsKey(email.trim().toLowerCase());
        return Tasks.forResult(new SignInMethodQueryResult(
                known ? Collections.singletonList(EmailAuthProvider.PROVIDER_ID) : Collections.emptyList()));
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!accounts.containsKey(email.trim().toLowerCase())) return Tasks.forException(new Exception(NO_USER));
        return Tasks.forResult(null);
    }

    /**
     * Follows the verification link last sent to this address, as its owner would from the mail. Returns false when
     * no link was sent to an existing account.
     */
    public static boolean followVerificationLink(String email) {
        synchronized (INSTANCE) {
            Account account = INSTANCE.accounts.get(email.trim().toLowerCase());
            if (account == null || !account.verificationLinkSent) return false;
            account.verified = true;
            return true;
        }
    }

    synchronized void deleted(Account account) {
        accounts.remove(account.email.toLowerCase());
        if (currentUser != null && currentUser.account == account) currentUser = null;
    }
}
