/*
 * Lets the user paint a mask over part of a photo, sends the photo and the mask to a remote
 * inpainting endpoint, and shows the image that comes back. A picture path arrives in the
 * launching intent. A background task decodes it, caps it at 1280 pixels on its longest side and
 * rotates it by its EXIF orientation, then hands it to the editor view and switches on brush mode.
 * Tapping the process button checks a stored usage counter, then builds a JSON request from Base64
 * JPEGs on a single-thread executor and posts the results back to the main thread. mLoading shows
 * a loading overlay and blocks touches around loading, saving and processing, and saving writes
 * the current bitmap and opens a share screen.
 */
package com.elrotec.photoeditor.picsmaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.exifinterface.media.ExifInterface;

import com.elrotec.photoeditor.edit.activities.BaseActivity;
import com.elrotec.photoeditor.edit.removeobjectai.Editor.OnPhotoEditorListener;
import com.elrotec.photoeditor.edit.removeobjectai.Editor.RemoveObject;
import com.elrotec.photoeditor.edit.removeobjectai.Editor.RemoveObjectView;
import com.elrotec.photoeditor.edit.removeobjectai.Editor.ViewType;
import com.elrotec.photoeditor.edit.removeobjectai.utils.SaveFileUtils;
import com.elrotec.photoeditor.edit.removeobjectai.utils.SystemUtil;
import com.elrotec.photoeditor.picsmaster.picker.PermissionsUtils;
import com.elrotec.photoeditor.picsmaster.preference.Preference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wysaid.myUtils.MsgUtil;
import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Serves as the editor's event listener, which here only logs view changes and reacts to
 * permission grants. It also handles clicks on the brush undo and redo buttons in onClick.
 */
public class RemoveObjectAi extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener {
    private static final String TAG = "PhotoEditorActivity";
    /**
     * A single worker thread, so inpainting requests run one at a time off the UI thread. It is
     * shut down in onDestroy, and any execute call after that is rejected.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Carries work from the executor thread back to the UI thread, because mLoading and Toast
     * touch views.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    public RemoveObject photoEditor;
    public RemoveObjectView photo_editor_view;
    public RelativeLayout relative_layout_wrapper_photo;
    private ConstraintLayout constraint_layout_root_view, constraint_save_control;
    private SeekBar seekbar_brush_size;
    private TextView textViewSizeValue;
    private Guideline guideline, guidelinePaint;
    private LinearLayout linearLayoutSize;
    private RelativeLayout relative_layout_loading;
    /**
     * The preferences file and key hold how many times the inpainting action has run; doit reads
     * the count with a default of 0.
     */
    private static final String PREFS_NAME = "removeobjectaiPrefs";
    private static final String USAGE_COUNT_KEY = "removeobjectaiUsageCount";


    /**
     * Supplies the native filter library with bitmaps decoded from the app's assets by name. An
     * asset that cannot be opened yields null instead of an exception.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            Bitmap bmp = null;
            try (InputStream assetStream = getAssets().open(name)) {
                bmp = BitmapFactory.decodeStream(assetStream);
            } catch (IOException e) {
                return null;
            }

            return bmp;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // Frees the pixel memory of the bitmap handed back after a load, so that bitmap must
            // not be used afterwards.
            bmp.recycle();
        }
    };

    // Hides the rendered surface while pressed
    View.OnTouchListener onCompareTouchListener = (view, event) -> {
        // Returning true on down keeps the later events of the gesture coming here. Other actions,
        // such as move, return true without changing the alpha.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                photo_editor_view.getGLSurfaceView().setAlpha(0.0f);
                return true;
            case MotionEvent.ACTION_UP:
                photo_editor_view.getGLSurfaceView().setAlpha(1.0f);
                return false;
            default:
                return true;
        }
    };


    /**
     * Encodes the bitmap as a quality-100 JPEG and then as Base64 with NO_WRAP, so the string fits
     * in one JSON value. JPEG has no alpha channel, so any transparency in the mask is not kept.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP); // Avoid line breaks in Base64
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The theme has to be set before super.onCreate and setContentView so that it applies to
        // the inflated layout.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_object_ai);
        // initViews runs before the editor is built because the builder needs photo_editor_view
        // already looked up.
        initViews();

        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
        // Below API 26 the window is told not to resize for the soft keyboard, which keeps the
        // photo layout fixed.
        if (Build.VERSION.SDK_INT < 26) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }


        photoEditor = new RemoveObject.Builder(this, photo_editor_view)
                .setPinchTextScalable(true) // set flag to make text scalable when pinch
                .build(); // build photo editor sdk

        photoEditor.setOnPhotoEditorListener(this);

        // The picture path comes in as the SELECTED_PHOTOS extra. With no extras nothing loads,
        // and the loading overlay shown by initViews stays visible.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            new OnLoadBitmapFromUri().execute(bd.getString("SELECTED_PHOTOS"));
        }
    }


    /**
     * Looks up the views and wires the controls. The screen starts with the loading overlay shown
     * and the editor invisible until updateLayout sizes it.
     */
    private void initViews() {
        relative_layout_loading = findViewById(R.id.relative_layout_loading);
        relative_layout_loading.setVisibility(View.VISIBLE);
        photo_editor_view = (RemoveObjectView) findViewById(R.id.photo_editor_view);
        photo_editor_view.setVisibility(View.INVISIBLE);
        linearLayoutSize = findViewById(R.id.linearLayoutSize);
        guidelinePaint = findViewById(R.id.guidelinePaint);
        textViewSizeValue = findViewById(R.id.textViewSizeValue);
        guideline = findViewById(R.id.guideline);
        constraint_layout_root_view = findViewById(R.id.constraint_layout_root_view);
        relative_layout_wrapper_photo = findViewById(R.id.relative_layout_wrapper_photo);
        seekbar_brush_size = findViewById(R.id.seekbarBrushSize);
        constraint_save_control = findViewById(R.id.constraint_save_control);


        findViewById(R.id.btnSave).setOnClickListener(v -> {
            // Saving starts here only if write permission is already held; otherwise
            // isPermissionGranted starts the save when a grant is reported.
            if (PermissionsUtils.checkWriteStoragePermission(RemoveObjectAi.this)) {
                new SaveBitmap().execute();
            }
        });
        findViewById(R.id.removeobjectProcess).setOnClickListener(view -> {
            doit();
        });


        seekbar_brush_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brush size is the bar progress plus 10, so progress 20 gives brush size 30 while
                // the label reads 20.
                photoEditor.setBrushSize(progress + 10);
                textViewSizeValue.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);


    }


    /**
     * Color.parseColor accepts a string such as #FF0000 and throws IllegalArgumentException on a
     * format it does not know.
     */
    public void onColorChanged(int codeName, String colorCode) {
        photoEditor.setBrushColor(Color.parseColor(colorCode));
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * Starts the save once the requested permission is granted; a denial does nothing.
     */
    @Override
    public void isPermissionGranted(boolean isGranted, String permission) {
        if (isGranted) {
            new SaveBitmap().execute();
        }
    }


    /**
     * Shows or hides the loading overlay; while it is shown, FLAG_NOT_TOUCHABLE makes the window
     * ignore all touches. Each call with true needs a later call with false, or the screen stays
     * blocked. It touches views, so it must run on the main thread.
     */
    public void mLoading(boolean isLoading) {
        if (isLoading) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            relative_layout_loading.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            relative_layout_loading.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the size controls, puts the editor into drawing with brush mode 1, and sets progress
     * 20. When that changes the bar's value, the listener applies brush size 30.
     */
    public void iColorBrush() {
        linearLayoutSize.setVisibility(View.VISIBLE);
        photoEditor.setBrushMode(1);
        photoEditor.setBrushDrawingMode(true);
        seekbar_brush_size.setProgress(20);
    }

    /**
     * Pins the photo wrapper's left and right to the root and its bottom to the top of
     * guidelinePaint, leaving room below for the paint controls. Cloning first keeps every other
     * constraint in the root unchanged.
     */
    public void setGuideLinePaint() {

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraint_layout_root_view);
        constraintSet.connect(relative_layout_wrapper_photo.getId(), ConstraintSet.LEFT, constraint_layout_root_view.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(relative_layout_wrapper_photo.getId(), ConstraintSet.BOTTOM, guidelinePaint.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(relative_layout_wrapper_photo.getId(), ConstraintSet.RIGHT, constraint_layout_root_view.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(constraint_layout_root_view);


    }

    /**
     * Works like setGuideLinePaint but puts the wrapper's bottom on guideline; doit calls it just
     * before processing.
     */
    public void setGuideLine() {

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraint_layout_root_view);
        constraintSet.connect(relative_layout_wrapper_photo.getId(), ConstraintSet.LEFT, constraint_layout_root_view.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(relative_layout_wrapper_photo.getId(), ConstraintSet.BOTTOM, guideline.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(relative_layout_wrapper_photo.getId(), ConstraintSet.RIGHT, constraint_layout_root_view.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(constraint_layout_root_view);


    }

    /**
     * Handles request code 123 from an image picker. A result other than OK closes the screen, and
     * a chosen image gets the same 1280 cap and EXIF rotation as OnLoadBitmapFromUri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (resultCode != RESULT_OK) {
                finish();
            } else {
                final int maxSize = 1280;

                try {

                    Bitmap sourceBmp;
                    // The content stream is opened twice, once for the pixels and once for EXIF,
                    // because decoding consumes the first stream.
                    try (InputStream imageStream = getContentResolver().openInputStream(data.getData())) {
                        sourceBmp = BitmapFactory.decodeStream(imageStream);
                    }

                    // The larger of the two ratios makes the longest side fit exactly. A 4000x3000
                    // image gives r = 3.125 and scales to 1280x960; an image already within 1280
                    // keeps its size.
                    float rw = sourceBmp.getWidth() / (float) maxSize;
                    float rh = sourceBmp.getHeight() / (float) maxSize;
                    float r = Math.max(rw, rh);

                    if (r > 1.0f) {
                        sourceBmp = Bitmap.createScaledBitmap(sourceBmp, (int) (sourceBmp.getWidth() / r), (int) (sourceBmp.getHeight() / r), false);
                    }

                    // Orientation defaults to 1 when the tag is missing, and rotateBitmap may
                    // return the bitmap it was given.
                    int orientation;
                    try (InputStream exifStream = getContentResolver().openInputStream(data.getData())) {
                        ExifInterface exif = new ExifInterface(exifStream);
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                    }
                    Bitmap modifyOrientationBmp = SystemUtil.rotateBitmap(sourceBmp, orientation);

                    // Only a replaced bitmap is recycled; recycling when rotateBitmap returned the
                    // same object would destroy the result.
                    if (modifyOrientationBmp != sourceBmp) {
                        sourceBmp.recycle();
                        sourceBmp = null;
                    }
                    sourceBmp = modifyOrientationBmp;

                    photo_editor_view.setImageSource(sourceBmp);
                    updateLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                    MsgUtil.toastMsg(RemoveObjectAi.this, "Error: Can not open image");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        // Routes the brush undo and redo buttons to the editor; any other view id is ignored.
        switch (v.getId()) {

            case R.id.imageViewPaintUndo:
                photoEditor.undoBrush();
                break;
            case R.id.imageViewPaintRedo:
                photoEditor.redoBrush();
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Shutting down refuses new inpainting tasks but lets a request that is already running
        // finish.
        backgroundExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goback();
    }

    /**
     * While the result panel is showing, back returns to the editing panel instead of leaving the
     * screen.
     */
    public void goback() {

        if (findViewById(R.id.removeobjresult).getVisibility() == View.VISIBLE) {
            findViewById(R.id.removeobjlayout).setVisibility(View.VISIBLE);
            findViewById(R.id.removeobjresult).setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Decodes the picture path on a background thread, then on the main thread hands the bitmap to
     * the editor and enters brush mode.
     */
    class OnLoadBitmapFromUri extends AsyncTask<String, Bitmap, Bitmap> {

        @Override
        public void onPreExecute() {
            mLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... uris) {
            Bitmap bitmap = null;
            try {
                // The argument is treated as a file path, not a content URI, and is wrapped with
                // Uri.fromFile.
                Uri uri = Uri.fromFile(new File(uris[0]));
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                final int maxSize = 1280;

                float rw = bitmap.getWidth() / (float) maxSize;
                float rh = bitmap.getHeight() / (float) maxSize;
                float r = Math.max(rw, rh);

                if (r > 1.0f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / r), (int) (bitmap.getHeight() / r), false);
                }

                int orientation;
                try (InputStream exifStream = getContentResolver().openInputStream(uri)) {
                    ExifInterface exif = new ExifInterface(exifStream);
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                }
                Bitmap modifyOrientationBmp = SystemUtil.rotateBitmap(bitmap, orientation);

                if (modifyOrientationBmp != bitmap) {
                    bitmap.recycle();
                }
                bitmap = modifyOrientationBmp;

            } catch (Exception e) {
                // Any failure here, including a missing or unreadable file, sends null to
                // onPostExecute.
                e.printStackTrace();
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The image is set and the layout scheduled first; brush mode is then switched on and
            // the wrapper moved to guidelinePaint so the paint controls fit below it.
            photo_editor_view.setImageSource(bitmap);
            updateLayout();
            iColorBrush();
            photoEditor.setBrushDrawingMode(true);
            setGuideLinePaint();
            photoEditor.setBrushMode(1);

        }
    }

    /**
     * Waits 300 ms so the render viewport and wrapper height are read after layout. It then sizes
     * the editor to fit the wrapper at the image's aspect ratio and hides the loading overlay even
     * if sizing threw.
     */
    public void updateLayout() {
        photo_editor_view.postDelayed(() -> {
            try {

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screen_width = size.x;
                int c_height = relative_layout_wrapper_photo.getHeight();
                int g_width = photo_editor_view.getGLSurfaceView().getRenderViewport().width;
                int g_height = photo_editor_view.getGLSurfaceView().getRenderViewport().height;
                RelativeLayout.LayoutParams layoutParams;

                // Example: with a screen width of 1080 and a 1280x960 viewport the fitted height
                // is 810. If the wrapper is at least 810 tall the view fills the width; otherwise
                // its width becomes c_height*1280/960 and it fills the height.
                if ((int) (screen_width * (float) g_height / g_width) <= c_height) {
                    //full width
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    photo_editor_view.setLayoutParams(layoutParams);
                    photo_editor_view.setVisibility(View.VISIBLE);

                } else {
                    //full height
                    layoutParams = new RelativeLayout.LayoutParams((int) (c_height * (float) g_width / g_height), RelativeLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    photo_editor_view.setLayoutParams(layoutParams);
                    photo_editor_view.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            mLoading(false);
        }, 300);
    }

    /**
     * Saves the editor's current bitmap under a name built from the current time in
     * yyyyMMdd_HHmmss form. It then opens ShareActivity with the absolute path, or shows a toast
     * when saving threw IOException.
     */
    class SaveBitmap extends AsyncTask<Void, String, String> {

        SaveBitmap() {
        }

        public String doInBackground(Void... params) {
            String result;
            try {

                result = SaveFileUtils.saveBitmapFileEditor(RemoveObjectAi.this,
                        photo_editor_view.getCurrentBitmap(),
                        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()),
                        null)
                        .getAbsolutePath();

            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }

        public void onPostExecute(String result) {
            mLoading(false);
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                Intent i = new Intent(RemoveObjectAi.this, ShareActivity.class);
                i.putExtra("path", result);
                startActivity(i);
            }
        }

        @Override
        public void onPreExecute() {
            mLoading(true);
        }

    }

    public void setFullScreen() {


    }

    /**
     * Allows the inpainting action only while the stored count is 0. It writes 1 at once, before
     * any request is sent, so a request that fails still counts; later taps open PrimiumActivity
     * and close this screen.
     */
    public void doit() {

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int usageCount = prefs.getInt(USAGE_COUNT_KEY, 0);

        if (usageCount == 0) {
            // User hasn't used the feature before
            // Mark the feature as used
            prefs.edit().putInt(USAGE_COUNT_KEY, 1).apply();

            mLoading(true);
            // Called from a click, this runs straight away on the UI thread. It moves the wrapper
            // to guideline, takes the mask from the brush drawing view and starts the request.
            runOnUiThread(() -> {
                setGuideLine();
                Bitmap mask = photoEditor.getBrushDrawingView().getDrawBitmap(photo_editor_view.getCurrentBitmap());

                replaceBackground(photo_editor_view.getCurrentBitmap(), mask);


            });
        } else {
            // User has already used the feature before
            // Redirect to the premium activity
            startActivity(new Intent(this, PrimiumActivity.class));
            finish();
        }
    }

    private void replaceBackground(Bitmap imageBitmap, Bitmap maskBitmap) {
        // Takes one diamond from the stored balance before sending, then does the encoding and
        // network work on backgroundExecutor.
        int diamond = Preference.getDiamonds(getApplicationContext());
        Preference.setDiamonds(getApplicationContext(), diamond - 1);
        backgroundExecutor.execute(() -> {
            try {
                new ImageRequester();
                String imageBase64 = bitmapToBase64(imageBitmap);
                String maskBase64 = bitmapToBase64(maskBitmap);

                // Build JSON payload as required by the API
                JSONObject jsonObject = new JSONObject();


                // width and samples are sent as strings, while guidance_scale and strength are
                // sent as numbers. JSONObject.NULL writes an explicit JSON null instead of leaving
                // the field out.
                jsonObject.put("key", "YOUR_API_KEY");
                jsonObject.put("prompt", "prompt");
                jsonObject.put("negative_prompt", JSONObject.NULL);
                jsonObject.put("init_image", imageBase64);
                jsonObject.put("mask_image", maskBase64);
                jsonObject.put("width", "512");
                jsonObject.put("height", "512");
                jsonObject.put("samples", "1");
                jsonObject.put("num_inference_steps", "30");
                jsonObject.put("safety_checker", false);
                jsonObject.put("base64", true);
                jsonObject.put("enhance_prompt", false);
                jsonObject.put("guidance_scale", 5);

                jsonObject.put("strength", 0.7);
                jsonObject.put("seed", JSONObject.NULL);
                jsonObject.put("webhook", JSONObject.NULL);
                jsonObject.put("track_id", JSONObject.NULL);

                // Reads may take up to 120 s, against 60 s each for connect and write. execute
                // blocks this worker thread until a reply arrives or a timeout throws IOException.
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).build();
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json"), jsonObject.toString());
                Request request = new Request.Builder().url("https://modelslab.com/api/v6/realtime/inpaint")
                        .post(body).build();
                // try-with-resources closes the response on every path, including the early
                // return.
                try (Response response = client.newCall(request).execute()) {
                    // A status outside 2xx or a missing body only clears the loading overlay; the
                    // user gets no message.
                    if (!response.isSuccessful() || response.body() == null) {
                        Log.e("UploadTask", "API Request failed: " + response.code() + " " + response.message());
                        mainThreadHandler.post(() -> mLoading(false));
                        return;
                    }

                    // Read and parse the response body
                    String responseBody = response.body().string();
                    JSONObject result = new JSONObject(responseBody);
                    Log.i("UploadTask", "Response: " + responseBody);

                    // Fetch the first image from the 'output' array
                    JSONArray outputArray = result.optJSONArray("output");
                    // Only the first entry of output is used. Its string goes to Base64Downloader,
                    // which reports back through this callback.
                    if (outputArray != null && outputArray.length() > 0) {
                        String urlStr = outputArray.getString(0);
                        Base64Downloader.downloadBase64Image(
                                urlStr, new Base64Downloader.Base64Callback() {
                                    @Override
                                    public void onSuccess(Bitmap bitmap) {
                                        // A non-null bitmap switches to the result panel, shows
                                        // the image there and in the editor, and clears the brush
                                        // strokes so the next mask starts empty; goback later
                                        // reverses the panel switch.
                                        mLoading(false);
                                        if (bitmap != null) {
                                            findViewById(R.id.removeobjlayout).setVisibility(View.GONE);
                                            findViewById(R.id.removeobjresult).setVisibility(View.VISIBLE);
                                            ((ImageView) findViewById(R.id.rmvobjResult)).setImageBitmap(bitmap);
                                            photo_editor_view.setImageSource(bitmap);
                                            photoEditor.clearBrushAllViews();

                                        }

                                    }

                                    @Override
                                    public void onError(String error) {
                                        mLoading(false);
                                        Toast.makeText(RemoveObjectAi.this, error, Toast.LENGTH_SHORT).show();
                                    }
                                });


                    } else {
                        Log.e("UploadTask", "Output array missing or empty.");
                        mainThreadHandler.post(() -> mLoading(false));
                    }
                }


            } catch (IOException e) {
                // Network failures and timeouts land here and show a toast on the main thread.
                e.printStackTrace();
                // Show an error message to the user
                mainThreadHandler.post(() -> {
                    mLoading(false);
                    Toast.makeText(RemoveObjectAi.this, "Failed to process image.", Toast.LENGTH_SHORT).show();
                });
            } catch (JSONException e) {
                // Malformed JSON only clears the loading state
                mainThreadHandler.post(() -> mLoading(false));
            }

        });


    }


}
