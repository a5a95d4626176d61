/*
 * Stand-in for Firebase Storage's StorageReference: a path in the store kept by the local
 * stand-in server. Uploads, download URLs and deletes are HTTP calls to that server, made off the
 * main thread; the tasks' listeners run on the main thread.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final Executor NETWORK = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "storage-stand-in");
        t.setDaemon(true);
        return t;
    });

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        List<String> parts = new ArrayList<>();
        for (String s : (path + "/" + pathString).split("/")) {
            if (!s.isEmpty()) parts.add(s);
        }
        return new StorageReference(storage, String.join("/", parts));
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(Tasks.call(NETWORK, () -> {
            // Only file URIs are read here, while Firebase Storage also uploads content URIs.
            if (!"file".equals(uri.getScheme())) {
                throw new IllegalArgumentException("Only file URIs can be uploaded: " + uri);
            }
            byte[] bytes = Files.readAllBytes(new File(uri.getPath()).toPath());
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
            int code = call("PUT", bytes, type != null ? type : "application/octet-stream");
            if (code / 100 != 2) throw new IOException("Upload failed with HTTP " + code);
            // The snapshot carries nothing here, unlike Firebase's, which reports bytes
            // transferred and metadata.
            return new UploadTask.TaskSnapshot();
        }));
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.call(NETWORK, () -> {
            // Failures surface here as IOException or IllegalArgumentException, not as the
            // StorageException that Firebase Storage gives.
            if (call("HEAD", null, null) != 200) throw new IOException("Object does not exist at location.");
            return Uri.parse(url());
        });
    }

    public Task<Void> delete() {
        return Tasks.call(NETWORK, () -> {
            if (call("DELETE", null, null) / 100 != 2) throw new IOException("Object does not exist at location.");
            return null;
        });
    }

    private String url() {
        return storage.base + path;
    }

    private int call(String method, byte[] body, String type) throws IOException {
        if (path.isEmpty()) throw new IllegalArgumentException("The root reference holds no object.");
        HttpURLConnection c = (HttpURLConnection) new URL(url()).openConnection();
        try {
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }
}
