// Stand-in for Firebase Realtime Database (not served): a reference to one path. The app reads or writes nothing
// through it.
package com.google.firebase.database;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }
}
