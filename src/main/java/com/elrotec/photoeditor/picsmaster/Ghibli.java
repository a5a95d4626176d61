/*
 * Android screen that turns one chosen photo into a stylised result image and lets the user save
 * and share it. On creation it resizes the photo passed in the launching intent, writes it to a
 * file on a single background thread, and shows a preview. The generate button spends one diamond,
 * base64-encodes the file, sends it to a requester off the main thread, then downloads the
 * returned image and swaps the prompt panel for the result panel. A private preference counter
 * allows one generation per install before sending the user to the premium screen instead.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotec.photoeditor.edit.removeobjectai.utils.SaveFileUtils;
import com.elrotec.photoeditor.picsmaster.ai.data.AiEndpoints;
import com.elrotec.photoeditor.picsmaster.activities.ShareActivity;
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

public class Ghibli extends AppCompatActivity {
    private File selectedFile;

    private static final int REQUEST_IMAGE_PICKER = 101;

    /**
     * Both keys name the per-install counter that decides whether generation is offered or the
     * premium screen opens.
     */
    private static final String PREFS_NAME = "ghibliPrefs";
    private static final String USAGE_COUNT_KEY = "ghibliUsageCount";

    /**
     * Single thread, so queued work runs one task at a time in submission order; onDestroy shuts
     * it down.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Background lambdas post all view and dialog changes through this, because views may only be
     * touched on the main thread.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last downloaded result; the save task writes this bitmap.
     */
    Bitmap replacedresult;
    private ImageView resultImage;
    private Dialog dialogprogress;

    /**
     * Runs on the main thread via mainThreadHandler; a null URL means the requester produced
     * nothing. Each branch dismisses the progress dialog created in the generate click handler.
     */
    private void handleImageResult(String imageUrl) {
        if (imageUrl != null) {
           Base64Downloader.downloadBase64Image(imageUrl, new Base64Downloader.Base64Callback() {
                @Override
                public void onSuccess(Bitmap bitmap) {

                    dialogprogress.dismiss();
                    findViewById(R.id.prompt).setVisibility(View.GONE);
                    findViewById(R.id.result).setVisibility(View.VISIBLE);

                    replacedresult = bitmap;
                    resultImage.setImageBitmap(bitmap);

                }

                @Override
                public void onError(String message) {
                    Toast.makeText(Ghibli.this, message, Toast.LENGTH_SHORT).show();

                    dialogprogress.dismiss();
                }
            });
        } else {
            Toast.makeText(this, "Failed to fetch image.", Toast.LENGTH_SHORT).show();
            dialogprogress.dismiss();
        }
    }


    /**
     * The diamond count is lowered by one before the background work starts.
     */
    private void replaceBackground(File file, String prompt) {

        int diamond = Preference.getDiamonds(getApplicationContext());

        Preference.setDiamonds(getApplicationContext(), diamond - 1);

        backgroundExecutor.execute(() -> {
            ImageRequester imageRequester = new ImageRequester();
            try {
                // The buffer size comes from file.length() cast to int. A short read is only
                // logged, and encoding continues with whatever bytes were read.
                byte[] imageData = new byte[(int) file.length()];
                FileInputStream fileInputStream = new FileInputStream(file);
                if (fileInputStream.read(imageData) != imageData.length) {
                    Log.e("UploadTask", "Failed to read complete file");
                }
                fileInputStream.close();
                // NO_WRAP keeps the base64 text on one line with no line breaks.
                String base64Image = Base64.encodeToString(imageData, Base64.NO_WRAP);


                String result = imageRequester.ghibli(base64Image, prompt);

                // Posting here, and not calling directly, keeps the UI work on the main thread. It
                // also means the callback runs only after the click handler that queued this task
                // has returned and created dialogprogress.
                mainThreadHandler.post(() -> handleImageResult(result));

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
     * Blocking upload using OkHttp's synchronous execute(), so it must be called off the main
     * thread. It returns the data.url field of the JSON reply. It returns null on a short file
     * read, a non-success HTTP code, or any exception, including a missing JSON field.
     */
    private String uploadFileAndGetUrl(File file) {
        try {
            byte[] imageData = new byte[(int) file.length()];
            FileInputStream fileInputStream = new FileInputStream(file);
            int bytesRead = fileInputStream.read(imageData);
            fileInputStream.close();
            if (bytesRead != imageData.length) {
                Log.e("UploadTask", "Failed to read complete file");
                return null;
            }
            String base64Image = Base64.encodeToString(imageData, Base64.NO_WRAP);

            FormBody formBody = new FormBody.Builder()
                    .add("key", "YOUR_IMGBB_API_KEY")
                    .add("image", base64Image)
                    .build();

            Request request = new Request.Builder()
                    .url(AiEndpoints.getImgbbBase() + "1/upload")
                    .post(formBody)
                    .build();

            // Allows 60 seconds each for connecting and writing, and 120 seconds for reading,
            // since the body carries a whole base64 image.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build();

            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    String responseString = response.body().string();
                    JSONObject jsonResponse = new JSONObject(responseString);
                    return jsonResponse.getJSONObject("data").getString("url");
                } else {
                    Log.e("UploadTask", "Image upload failed: " + response.code() + " " + response.message());
                }
            }
        } catch (Exception e) {
            Log.e("UploadTask", "Exception in image upload", e);
        }
        return null;
    }

    /**
     * Back first closes the result panel and returns to the prompt panel. Only when the result
     * panel is not visible does it fall through to the default back behaviour.
     */
    public void goback() {
        if (findViewById(R.id.result).getVisibility() == View.VISIBLE) {

            findViewById(R.id.prompt).setVisibility(View.VISIBLE);
            findViewById(R.id.result).setVisibility(View.GONE);

        } else {
            super.onBackPressed();
        }
    }

    /**
     * The spinner shows while the photo path from the SELECTED_PHOTOS extra is resized and saved
     * as a PNG in the background.
     */
    public void loadBitmapFromUri() {
        findViewById(R.id.bgailoading).setVisibility(View.VISIBLE);
        findViewById(R.id.cardselected).setVisibility(View.GONE);

        backgroundExecutor.execute(() -> {
            Bitmap imageBitmap = null;
            try {
                // If resizing or saving throws, selectedFile stays null and the preview is set to
                // whatever bitmap exists, possibly null. The generate button then shows the toast
                // instead of generating.
                imageBitmap = ImageResizer.resizeImageIfNeeded(getIntent().getStringExtra("SELECTED_PHOTOS"));
                selectedFile = BitmapUtils.saveBitmapToFile(imageBitmap, "yourFilename.png", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Create a final copy to use in the lambda.
            Bitmap finalImageBitmap = imageBitmap;

            mainThreadHandler.post(() -> {
                ((ImageView) findViewById(R.id.ivSelected)).setImageBitmap(finalImageBitmap);
                findViewById(R.id.bgailoading).setVisibility(View.GONE);
                findViewById(R.id.cardselected).setVisibility(View.VISIBLE);
            });
        });
    }


    @Override
    public void onBackPressed() {
        goback();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ghibli);

        // usageCount is read once here and captured by the click listener below. A value of 0
        // allows generation; any later onCreate reads 1 and goes to the premium screen.
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int usageCount = prefs.getInt(USAGE_COUNT_KEY, 0);

        resultImage = findViewById(R.id.ivResult);

        findViewById(R.id.ivBack).setOnClickListener(v -> goback());

        loadBitmapFromUri();

        ((RelativeLayout) findViewById(R.id.btnGenerate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedFile != null) {

                    // Example: on a first install the count is 0, so it is written as 1 and
                    // generation starts. On the next launch of this screen the count is 1, so
                    // PrimiumActivity opens and this activity finishes.
                    if (usageCount == 0){
                        prefs.edit().putInt(USAGE_COUNT_KEY, 1).apply();
                        // The dialog is created after the request is queued. That order still
                        // works because results reach handleImageResult only through a main-thread
                        // post, which runs after this handler returns.
                        replaceBackground(selectedFile, "Ghibli style anime art");

                        dialogprogress = new Dialog(Ghibli.this, R.style.UploadDialog);
                        // Feature id 1 is Window.FEATURE_NO_TITLE. It must be requested before
                        // setContentView.
                        dialogprogress.requestWindowFeature(1);
                        dialogprogress.setContentView(R.layout.dialogaiprogress);
                        // The dialog cannot be cancelled, so only the success and error paths
                        // close it.
                        dialogprogress.setCancelable(false);
                        dialogprogress.show();
                    }else{
                        Intent intent = new Intent(Ghibli.this, PrimiumActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    Toast.makeText(Ghibli.this, "Please select an image and enter a prompt.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.btnSave).setOnClickListener(v -> {
            // Saving starts only if the write-storage permission check passes. Otherwise nothing
            // happens on this click.
            if (PermissionsUtils.checkWriteStoragePermission(Ghibli.this)) {
                new SaveBitmap().execute();
            }
        });

    }

    /**
     * FLAG_FULLSCREEN hides the status bar for this window.
     */
    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        backgroundExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Writes replacedresult on a background thread and passes the saved file's absolute path to
     * ShareActivity.
     */
    class SaveBitmap extends AsyncTask<Void, String, String> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(Void... voids) {


            try {
                // The file name is a 15-character timestamp: date digits, an underscore, then time
                // digits, formatted with a fixed English locale.
                return SaveFileUtils.saveBitmapFileEditor(Ghibli.this, replacedresult, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()), null).getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String path) {

            // A null path means the save threw IOException. The user gets a long toast, and no
            // share screen opens.
            if (path == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(Ghibli.this, ShareActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
            }
        }
    }
}
