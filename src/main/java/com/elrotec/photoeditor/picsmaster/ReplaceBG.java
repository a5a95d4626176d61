/*
 * Lets the user replace an image's background using a text prompt. On creation, the image named in
 * the launching intent is resized, written to a file on a single background executor and then
 * shown. Generate sends that file, Base64-encoded, together with the prompt through ImageRequester
 * on the same executor. The returned string is decoded by Base64Downloader and shown in the result
 * view, which replaces the prompt view. Back from the result view returns to the prompt view. Save
 * writes the result bitmap to a file and opens ShareActivity.
 */
package com.elrotec.photoeditor.picsmaster;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotec.photoeditor.edit.removeobjectai.utils.SaveFileUtils;
import com.elrotec.photoeditor.picsmaster.ai.data.AiEndpoints;
import com.elrotec.photoeditor.picsmaster.picker.PermissionsUtils;
import com.elrotec.photoeditor.picsmaster.preference.Preference;
import com.elrotec.photoeditor.picsmaster.utils.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ReplaceBG extends AppCompatActivity {


    private EditText userInput;
    private ImageView resultImage;
    private File selectedFile;
    private static final String PREFS_NAME = "replacebgPrefs";
    private static final String USAGE_COUNT_KEY = "replacebgUsageCount";
    private static final int REQUEST_IMAGE_PICKER = 101;
    /**
     * Assigned only when Base64Downloader succeeds; SaveBitmap saves whatever this holds at the
     * time.
     */
    Bitmap replacedresult;

    /**
     * Created on each accepted Generate click and dismissed on success, on a download error, on a
     * null result and on a read failure.
     */
    private Dialog dialogprogress;
    /**
     * One thread, so the image load and each generation run one at a time in the order they were
     * submitted.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main thread, posted from replaceBackground. A null result shows a toast.
     * Otherwise the string goes to Base64Downloader, whose success hides the prompt view, shows
     * the result view and keeps the bitmap for saving.
     */
    private void handleImageResult(String imageData) {
        if (imageData != null) {
            Base64Downloader.downloadBase64Image(imageData, new Base64Downloader.Base64Callback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    dialogprogress.dismiss();
                    findViewById(R.id.prompt).setVisibility(View.GONE);
                    findViewById(R.id.result).setVisibility(View.VISIBLE);
                    replacedresult = bitmap;
                    resultImage.setImageBitmap(bitmap);
                }

                @Override
                public void onError(String errorMessage) {
                    Toast.makeText(ReplaceBG.this, errorMessage, Toast.LENGTH_SHORT).show();
                    dialogprogress.dismiss();
                }
            });
        } else {
            Toast.makeText(this, "Failed to fetch image.", Toast.LENGTH_SHORT).show();
            dialogprogress.dismiss();
        }
    }


    private void replaceBackground(File file, String bgCustomPrompt) {

        // The stored diamond count drops by one before the file is read or the request is sent, so
        // 5 becomes 4 even if the request later fails.
        int diamonds = Preference.getDiamonds(getApplicationContext());
        int newDiamonds = diamonds - 1;
        Preference.setDiamonds(getApplicationContext(), newDiamonds);


        backgroundExecutor.execute(() -> {

            ImageRequester requester = new ImageRequester();
            String imageData;

            try {

                // The file length is cast to int and read in a single call. A short read is only
                // logged here, and the full-size buffer is still encoded and sent.
                int length = (int) file.length();
                byte[] bytes = new byte[length];
                FileInputStream stream = new FileInputStream(file);
                int totalBytesRead = stream.read(bytes);
                stream.close();
                if (totalBytesRead != length) {
                    Log.e("UploadTask", "Failed to read complete file");

                }

                // NO_WRAP keeps the Base64 text on one line instead of inserting a newline every
                // 76 characters.
                String encodedImage = Base64.encodeToString(bytes, Base64.NO_WRAP);
                imageData = requester.ghibli(encodedImage, bgCustomPrompt);
                // Posted to the main looper so the UI work runs on the main thread, after the
                // click handler that started this task has created dialogprogress.
                mainThreadHandler.post(() -> handleImageResult(imageData));


            } catch (IOException e) {
                e.printStackTrace();
                mainThreadHandler.post(() -> {
                    Toast.makeText(this, "Failed to process image.", Toast.LENGTH_SHORT).show();
                    dialogprogress.dismiss();
                });
            }
        });
    }


    /**
     * Reads the file, Base64-encodes it and posts it as a form with key and image fields to the
     * upload endpoint. It returns data.url from the JSON reply, or null on a short read, a non-2xx
     * reply or any exception. The call blocks on the network, so it has to run off the main
     * thread.
     */
    private String uploadFileAndGetUrl(File file) {
        try {
            int length = (int) file.length();
            byte[] bytes = new byte[length];
            FileInputStream stream = new FileInputStream(file);
            int totalBytesRead = stream.read(bytes);
            stream.close();
            if (totalBytesRead != length) {
                Log.e("UploadTask", "Failed to read complete file");
                return null;
            }

            String encodedImage = Base64.encodeToString(bytes, Base64.NO_WRAP);

            FormBody formBody = new FormBody.Builder()
                    .add("key", "YOUR_IMGBB_API_KEY")
                    .add("image", encodedImage)
                    .build();

            Request request = new Request.Builder()
                    .url(AiEndpoints.getImgbbBase() + "1/upload")
                    .post(formBody)
                    .build();


            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build();

            // try-with-resources closes the response even when reading the body or parsing the
            // JSON throws.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string();
                    JSONObject json = new JSONObject(responseBody);
                    String originalUrl = json.getJSONObject("data").getString("url");

                    return originalUrl;
                } else {
                    Log.e("UploadTask", "Image upload failed: " + response.code() + " " + response.message());
                }
            }

        } catch (Exception e) {
            Log.e("UploadTask", "Exception in image upload", e);
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        goback();
    }

    /**
     * Back first leaves the result view for the prompt view; only from the prompt view does it
     * fall through to the default back behaviour.
     */
    public void goback() {
        if(findViewById(R.id.result).getVisibility() == View.VISIBLE){
            findViewById(R.id.prompt).setVisibility(View.VISIBLE);
            findViewById(R.id.result).setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_bg);

        userInput =  findViewById(R.id.editPrompt);
         resultImage =  findViewById(R.id.ivResult);

        // usageCount is read once here and captured by the click listener, so every click in this
        // instance sees the same value and the stored increment only matters the next time the
        // screen is created. With 0 the generation runs; any other value opens PrimiumActivity and
        // closes this screen.
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int usageCount = prefs.getInt(USAGE_COUNT_KEY, 0);

        findViewById(R.id.ivBack).setOnClickListener(v -> goback());

        loadBitmapFromUri();

        RelativeLayout btnGenerate = findViewById(R.id.btnGenerate);
        btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(usageCount == 0){
                    // The count is stored before the input is checked, so a click with no image or
                    // no prompt still raises the stored count.
                    prefs.edit().putInt(USAGE_COUNT_KEY, usageCount + 1).apply();
                      String prompt = userInput.getText().toString();
                    if (selectedFile == null || prompt.isEmpty()) {
                        Toast.makeText(ReplaceBG.this, "Please select an image and enter a prompt.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The dialog is built after the task starts, which works because every result
                    // reaches the UI through a post to the main thread, and a post runs only after
                    // this handler returns.
                    replaceBackground(selectedFile, prompt);

                    dialogprogress = new Dialog(ReplaceBG.this, R.style.UploadDialog);
                    dialogprogress.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogprogress.setContentView(R.layout.dialogaiprogress);
                    dialogprogress.setCancelable(false);
                    dialogprogress.show();
                }else{
                    Intent intent = new Intent(ReplaceBG.this, PrimiumActivity.class);
                    ReplaceBG.this.startActivity(intent);
                    ReplaceBG.this.finish();
                }
            }
        });


        findViewById(R.id.btnSave).setOnClickListener(v -> {
            // The save runs only when the permission check returns true.
            if (PermissionsUtils.checkWriteStoragePermission(ReplaceBG.this)) {
                new SaveBitmap().execute();
            }
        });

    }

    /**
     * Shows a loading view, then on the executor resizes the image named by the SELECTED_PHOTOS
     * extra, saves it to a fixed file name and displays it. If either step throws, the exception
     * is printed, selectedFile may stay null and Generate then shows its select-an-image toast.
     */
    public void loadBitmapFromUri() {

        findViewById(R.id.bgailoading).setVisibility(View.VISIBLE);
        findViewById(R.id.cardselected).setVisibility(View.GONE);

        backgroundExecutor.execute(() -> {

            String filename = "yourFilename.png";
            Bitmap bitmap = null;
            try {
                bitmap = ImageResizer.resizeImageIfNeeded(getIntent().getStringExtra("SELECTED_PHOTOS"));
                selectedFile = BitmapUtils.saveBitmapToFile(bitmap, filename,getApplicationContext() );
            } catch (Exception e) {
                e.printStackTrace();
            }

            Bitmap finalBitmap = bitmap; // Final variable for lambda usage
            mainThreadHandler.post(() -> {
                ((ImageView) ReplaceBG.this.findViewById(R.id.ivSelected)).setImageBitmap(finalBitmap);
                findViewById(R.id.bgailoading).setVisibility(View.GONE);
                findViewById(R.id.cardselected).setVisibility(View.VISIBLE);
            });
        });
    }


    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        // Queued tasks still run, but no new ones are accepted.
        backgroundExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Saves replacedresult off the main thread under a yyyyMMdd_HHmmss name, with an English
     * locale so the digits stay ASCII. It then opens ShareActivity with the saved path, or shows a
     * toast if no path came back.
     */
    class SaveBitmap extends AsyncTask<Void, String, String> {

        public void onPreExecute() {
        }

        public String doInBackground(Void... unused) {
            String str = null;
            try {
                // Only IOException is caught; in that case the path stays null and onPostExecute
                // shows the error toast.
                File saveBitmapFile = SaveFileUtils.saveBitmapFileEditor(ReplaceBG.this, replacedresult, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()), null);
                str = saveBitmapFile.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return str;
        }

        public void onPostExecute(String path) {
            String str = "Oop! Something went wrong";
            if (path == null) {
                // 1 is the value of Toast.LENGTH_LONG.
                Toast.makeText(ReplaceBG.this.getApplicationContext(), str, 1).show();
                return;
            }
            Intent intent = new Intent(ReplaceBG.this, ShareActivity.class);
            intent.putExtra("path", path);
            ReplaceBG.this.startActivity(intent);
        }
    }


}
