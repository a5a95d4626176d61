/*
 * Runs one blocking GET per call on a shared cached thread pool, keeps the body text after its
 * first comma, decodes it with Base64.DEFAULT into a Bitmap, and posts exactly one of onSuccess or
 * onError through a Handler on the main looper.
 */
package com.elrotec.photoeditor.picsmaster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches an image the service stored as base64 text, decodes it, and calls back on the main
 * thread (callers touch views). May be called from any thread.
 */
public class Base64Downloader {
    public interface Base64Callback {
        void onSuccess(Bitmap bitmap);

        void onError(String message);
    }

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void downloadBase64Image(String url, Base64Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            String error;
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    // indexOf gives -1 when there is no comma, so substring(0) keeps the whole
                    // text: "data:image/png;base64,AAAA" yields "AAAA", and plain "AAAA" stays as
                    // it is.
                    String text = response.body().string().trim();
                    // A data URI carries its base64 after the comma.
                    byte[] bytes = Base64.decode(text.substring(text.indexOf(',') + 1), Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // decodeByteArray returns null for bytes that are not an image, while
                    // malformed base64 makes Base64.decode throw IllegalArgumentException, which
                    // the catch below takes.
                    error = bitmap == null ? "The result is not an image." : null;
                } else {
                    error = "Download failed: " + response.code();
                }
            } catch (Exception e) {
                // getMessage may be null, which gives "Download failed: null".
                error = "Download failed: " + e.getMessage();
            }
            // Copied into effectively final locals because the posted lambda cannot capture the
            // reassigned bitmap and error.
            Bitmap result = bitmap;
            String message = error;
            main.post(() -> {
                if (result != null) callback.onSuccess(result);
                else callback.onError(message);
            });
        });
    }
}
