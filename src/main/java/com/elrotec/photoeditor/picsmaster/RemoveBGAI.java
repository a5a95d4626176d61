/*
 * Removes the background from a photo whose file path arrives in the SELECTED_PHOTOS extra, using
 * the Huawei ML Kit image segmentation analyzer. When the usage count read from removebgPrefs in
 * onCreate is 0, the generate button stores 1 and shows a blocking progress dialog. It then runs
 * the analyzer, and on success addSelectedBackground swaps the prompt view for the result view.
 * When the count is not 0, the button opens PrimiumActivity instead. Save writes resultbit on a
 * background task and opens ShareActivity with the file path.
 */
package com.elrotec.photoeditor.picsmaster;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.elrotec.photoeditor.picsmaster.picker.PermissionsUtils;
import com.elrotec.photoeditor.picsmaster.preference.Preference;
import com.elrotec.photoeditor.picsmaster.utils.SaveFileUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RemoveBGAI extends AppCompatActivity {
    private static final String PREFS_NAME ="removebgPrefs";


    private static final String USAGE_COUNT_KEY = "removebgUsageCount";


    /**
     * At most one analyzer is held at a time: stopAnalyzer stops and clears it before each run and
     * in onDestroy.
     */
    private MLImageSegmentationAnalyzer mAnalyzer;
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private ImageView resultImage;
    private static final int REQUEST_IMAGE_PICKER = 101;

    private Dialog dialogprogress;

    /**
     * The cut-out from the last successful run, and the bitmap SaveEditingBitmap writes. It is
     * null before any run succeeds.
     */
    Bitmap resultbit;

    /**
     * Runs from the analyzer's success listener. A new ARGB_8888 bitmap starts fully transparent,
     * so drawing the foreground at the top-left gives a cut-out with the original's size and
     * transparent areas elsewhere.
     */
    public void addSelectedBackground(final MLImageSegmentation result){
        Bitmap foreground = result.getForeground();

        // Obtain a transparent image.
        Bitmap transparentImage = Bitmap.createBitmap(
                result.getOriginal().getWidth(),
                result.getOriginal().getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(transparentImage);
        canvas.drawBitmap(foreground, 0f, 0f, null);

        // dialogprogress was created just before the analysis started, so it is set whenever this
        // runs.
        dialogprogress.dismiss();
        findViewById(R.id.prompt).setVisibility(View.GONE);
        findViewById(R.id.result).setVisibility(View.VISIBLE);
        resultbit = transparentImage;
        resultImage.setImageBitmap(transparentImage);
    }



    /**
     * Back works in two steps: from the result view it returns to the prompt view and keeps
     * resultbit; otherwise it leaves the screen.
     */
    public void goback() {
        if(findViewById(R.id.result).getVisibility()==View.VISIBLE){
            findViewById(R.id.prompt).setVisibility(View.VISIBLE);
            findViewById(R.id.result).setVisibility(View.GONE);
        }else{
            // Calls super directly, because this class's onBackPressed calls goback and would
            // otherwise loop.
            super.onBackPressed();
        }
    }
    /**
     * While true, the window ignores all touches and the Lottie view is shown; false undoes both.
     * onCreate sets process before any save can call this.
     */
    public void mLoading(boolean state) {
        if(state) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            process.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            process.setVisibility(View.GONE);
        }

    }
    LottieAnimationView process;

    /**
     * stop can throw IOException, which is only printed. The field is still cleared so the next
     * run builds a new analyzer.
     */
    private void stopAnalyzer() {
        if (mAnalyzer != null) {
            try {
                mAnalyzer.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mAnalyzer = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopAnalyzer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goback();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView for the window to use it.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_remove_bgai);
        process = findViewById(R.id.saveremoved);


        final SharedPreferences prefs = getSharedPreferences(PREFS_NAME, 0);
        // Read only once. The click listener captures this value, so the 1 stored by a first tap
        // is seen only when the activity is created again.
        int usageCount = prefs.getInt(USAGE_COUNT_KEY, 0);


        resultImage = (ImageView) findViewById(R.id.ivResult);
        findViewById(R.id.ivBack).setOnClickListener(view ->goback());
        final ImageView selected = findViewById(R.id.ivSelected);

        // A missing extra throws NullPointerException here. An unreadable file makes decodeFile
        // return null, which leads to the message branch below.
        Bitmap myBitmap = BitmapFactory.decodeFile(Objects.requireNonNull(getIntent().getStringExtra("SELECTED_PHOTOS")));
        selected.setImageBitmap(myBitmap);
        final RelativeLayout generate = findViewById(R.id.btnGenerate);
        (findViewById(R.id.btnSave)).setOnClickListener(view -> {
            if (PermissionsUtils.checkWriteStoragePermission(RemoveBGAI.this)) {

                // Saving starts only when write permission is already granted.
                new SaveEditingBitmap().execute();

            }
        });



        generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // only the first use is free, later uses open the premium screen
                if (usageCount == 0) {
                    // The count is stored before the analysis runs, so a failed run still uses up
                    // the free attempt.
                    prefs.edit().putInt(USAGE_COUNT_KEY, 1).apply();

                    Bitmap bitmap = null;
                    if (myBitmap != null) {
                        bitmap = myBitmap;
                    }
                    if (bitmap != null) {

                        dialogprogress = new Dialog(RemoveBGAI.this, R.style.UploadDialog);
                        dialogprogress.requestWindowFeature(1);
                        dialogprogress.setContentView(R.layout.dialogaiprogress);

                        // Not cancellable, so only the success or failure listener removes it.
                        dialogprogress.setCancelable(false);
                        dialogprogress.show();
                        int initialvalue = Preference.getDiamonds(getApplicationContext());
                        // Lowers the stored diamond count by one for each run; this method has no
                        // lower bound, so 0 becomes -1.
                        Preference.setDiamonds(getApplicationContext(), initialvalue - 1);

                        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                                .setExact(true)
                                .setAnalyzerType(0)
                                .setScene(2)
                                .create();

                        // Releases the analyzer from any earlier run before a new one is created.
                        stopAnalyzer();
                        mAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                        Task<MLImageSegmentation> task = mAnalyzer.asyncAnalyseFrame(MLFrame.fromBitmap(bitmap));

                        task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                                    @Override
                                    public void onSuccess(MLImageSegmentation mlImageSegmentation) {
                                        addSelectedBackground(mlImageSegmentation);
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        // On failure the prompt view stays visible and the user
                                        // sees the no-person message.
                                        dialogprogress.dismiss();
                                        Toast.makeText(RemoveBGAI.this, getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();


                                    }
                                });


                    } else {
                        // dialogprogress is null here unless an earlier tap created one.
                        if (dialogprogress != null) {
                            dialogprogress.dismiss();
                        }
                        Toast.makeText(RemoveBGAI.this, "Please select an image and enter a prompt.", Toast.LENGTH_SHORT).show();

                    }


                } else {
                    Intent Premium = new Intent(RemoveBGAI.this, PrimiumActivity.class);
                    startActivity(Premium);
                    // Closes this screen so that leaving the premium screen does not return here.
                    finish();

                }


            }
        });



    }






    public void setFullScreen() {
    }


    /**
     * onPreExecute shows the loader on the UI thread. doInBackground writes resultbit and returns
     * the file's absolute path, or null after an IOException or OutOfMemoryError. onPostExecute
     * hides the loader, then shows a toast for null or opens ShareActivity with the path.
     */
    class SaveEditingBitmap extends AsyncTask<Void, String, String> {
        SaveEditingBitmap() {
        }

        @Override
        public String doInBackground(Void... params) {
            try {
                // The file name is a yyyyMMdd_HHmmss timestamp; Locale.ENGLISH keeps its digits
                // ASCII on any device locale.
                return SaveFileUtils.saveBitmapFileCollage(RemoveBGAI.this, RemoveBGAI.this.resultbit, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()), null).getAbsolutePath();
            } catch (IOException | OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String str) {
            RemoveBGAI.this.mLoading(false);
            if (str == null) {
                Toast.makeText(RemoveBGAI.this.getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(RemoveBGAI.this, ShareActivity.class);
            intent.putExtra("path", str);
            RemoveBGAI.this.startActivity(intent);
        }

        @Override
        public void onPreExecute() {
            RemoveBGAI.this.mLoading(true);
        }
    }

}
