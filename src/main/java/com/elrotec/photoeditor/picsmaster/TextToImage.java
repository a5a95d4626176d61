/*
 * Turns a text prompt into an image and lets the user save it. Generate spends one diamond from
 * Preference, shows a progress dialog that cannot be cancelled, and hands ImageRequester's fetch
 * to a single background thread. The result bytes, or a failure, are posted back to the main
 * thread, which dismisses the dialog and swaps the prompt view for the result view. Save writes
 * bitmapresult through SaveFileUtils in an AsyncTask and opens ShareActivity with the saved path.
 * Back from the result view returns to the prompt view; otherwise it leaves the screen.
 */
package com.elrotec.photoeditor.picsmaster;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.elrotec.photoeditor.edit.removeobjectai.utils.SaveFileUtils;
import com.elrotec.photoeditor.picsmaster.activities.ShareActivity;
import com.elrotec.photoeditor.picsmaster.picker.PermissionsUtils;
import com.elrotec.photoeditor.picsmaster.preference.Preference;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextToImage extends AppCompatActivity {

    /**
     * A single worker thread means fetches run one at a time, in the order they were requested.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private EditText userInput;
    private ImageView resultImage;
    NativeAd nativeAds;
private Dialog dialogprogress;
    /**
     * The last decoded image; it stays null until a fetch succeeds, and SaveBitmap saves whatever
     * it holds.
     */
    Bitmap bitmapresult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


    setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_text_to_image);
        this.userInput = (EditText) findViewById(R.id.editPrompt);
        this.resultImage = (ImageView) findViewById(R.id.ivResult);

findViewById(R.id.ivBack).setOnClickListener(view -> {
 goback();
});
        RelativeLayout btnGenerate = (RelativeLayout) findViewById(R.id.btnGenerate);
findViewById(R.id.btnSave).setOnClickListener(view -> {
      // Saving starts only if the write-permission check returns true.
      if (PermissionsUtils.checkWriteStoragePermission(TextToImage.this)){
          new SaveBitmap().execute();
      }
});
        btnGenerate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String prompt = TextToImage.this.userInput.getText().toString();
                if (!prompt.isEmpty()) {
                    TextToImage.this.fetchImage(prompt);
                    // The dialog is built after the fetch is queued. This still works because the
                    // result handling is posted to the main thread and cannot run before this
                    // click handler returns.
                    TextToImage.this.dialogprogress = new Dialog(TextToImage.this, R.style.UploadDialog);
                    TextToImage.this.dialogprogress.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    TextToImage.this.dialogprogress.setContentView(R.layout.dialogaiprogress);
                    TextToImage.this.dialogprogress.setCancelable(false);
                    TextToImage.this.dialogprogress.show();
                } else {
                    Toast.makeText(TextToImage.this, "Please enter a prompt.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    class SaveBitmap extends AsyncTask<Void, String, String> {
        SaveBitmap() {
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
        }

        /**
         * Names the file with the current local time in the pattern yyyyMMdd_HHmmss and returns
         * its absolute path, or null if saving throws an IOException.
         */
        public String doInBackground(Void... voidArr) {
            try {
                return SaveFileUtils.saveBitmapFileEditor(TextToImage.this, bitmapresult, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()), null).getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(String str) {
            // A null result means the save failed, so no share screen opens.
            if (str == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
                return;
            }


            final Intent intent = new Intent(TextToImage.this, ShareActivity.class);

            intent.putExtra("path", str);
            startActivity(intent);
        }
    }


    private void fetchImage(String prompt) {
        // Takes one diamond as soon as the request is queued, before its outcome is known.
        int diamondCount = Preference.getDiamonds(getApplicationContext());
        Preference.setDiamonds(getApplicationContext(), diamondCount - 1);
        backgroundExecutor.execute(() -> {
            ImageRequester imageRequester = new ImageRequester();
            try {
                byte[] imageBytes = imageRequester.fetchImage(prompt);
                // The bytes are handed to the main thread because handleImageResult changes views.
                mainThreadHandler.post(() -> handleImageResult(imageBytes));
            } catch (IOException e) {
                e.printStackTrace();
                mainThreadHandler.post(() -> {
                    Toast.makeText(this, "Failed to fetch image.", Toast.LENGTH_SHORT).show();
                    dialogprogress.dismiss();
                });
            }
        });
    }

    private void handleImageResult(byte[] imageBytes) {
        // Null bytes and bytes that cannot be decoded both give a null bitmap and take the failure
        // branch.
        Bitmap bitmap = imageBytes == null ? null : BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (bitmap != null) {
            dialogprogress.dismiss();
            findViewById(R.id.prompt).setVisibility(View.GONE);
            findViewById(R.id.result).setVisibility(View.VISIBLE);
              bitmapresult = bitmap;
            resultImage.setImageBitmap(bitmap);
        } else {
            Toast.makeText(this, "Failed to fetch image.", Toast.LENGTH_SHORT).show();
            dialogprogress.dismiss();
        }
    }
    public void setFullScreen() {

    }

    @Override
    protected void onDestroy() {
        // Stops the executor from accepting new fetches when the screen is destroyed.
        backgroundExecutor.shutdown();
        super.onDestroy();
    }


    public void onBackPressed() {
        goback();

    }
    /**
     * Back from the result view returns to the prompt view without leaving the screen; otherwise
     * the default back behaviour runs.
     */
    public void goback() {
        if (findViewById(R.id.result).getVisibility() == View.VISIBLE) {
            findViewById(R.id.prompt).setVisibility(View.VISIBLE);
            findViewById(R.id.result).setVisibility(View.GONE);
        } else {

            super.onBackPressed();

        }
    }
}
