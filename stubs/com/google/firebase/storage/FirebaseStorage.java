/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage), the entry point. The
 * objects are kept by the local stand-in server (stubs/stubserver) under <server>/storage/<path>;
 * the server is started here if nobody started it.
 */
package com.google.firebase.storage;

import stubserver.StubServer;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    /** "<server>/storage/", the prefix of every object's URL. */
    final String base;

    private FirebaseStorage(String base) {
        this.base = base;
    }

    public static synchronized FirebaseStorage getInstance() {
        String server = System.getProperty("stub.server");
        if (server == null) {
            server = StubServer.start();
        }
        if (instance == null || !instance.base.equals(server + "storage/")) {
            instance = new FirebaseStorage(server + "storage/");
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** A reference from an object's download URL. */
    public StorageReference getReferenceFromUrl(String url) {
        if (url == null || !url.startsWith(base)) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        return new StorageReference(this, url.substring(base.length()));
    }
}
