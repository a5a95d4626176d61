/*
 * Builds a drip-effect portrait screen. A person is cut out of a static input bitmap by an image
 * segmentation analyzer and shown over a tinted drip mask, a drip style overlay and an optional
 * movable background, all stacked inside one frame layout. The input must be handed in through
 * setFaceBitmap before the activity starts; initBitmap then scales a white mask asset to the
 * resized input and starts segmentation, whose success callback installs the cut-out. Three
 * horizontal lists drive edits: colors recolor the mask and frame, while styles and backgrounds
 * download images and are gated by premium-locked positions. Saving renders the frame layout to a
 * bitmap, leaves it in BitmapTransfer and finishes with RESULT_OK.
 */
package com.elrotec.photoeditor.picsmaster.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.elrotec.photoeditor.picsmaster.BaseActivity;
import com.elrotec.photoeditor.picsmaster.DripFrameLayout;
import com.elrotec.photoeditor.picsmaster.EditorActivity;
import com.elrotec.photoeditor.picsmaster.PrimiumActivity;
import com.elrotec.photoeditor.picsmaster.R;
import com.elrotec.photoeditor.picsmaster.adapters.DripAdapter;
import com.elrotec.photoeditor.picsmaster.adapters.DripBackgroundAdapter;
import com.elrotec.photoeditor.picsmaster.adapters.DripColorAdapter;
import com.elrotec.photoeditor.picsmaster.assets.BrushColorAsset;
import com.elrotec.photoeditor.picsmaster.drip.imagescale.TouchListener;
import com.elrotec.photoeditor.picsmaster.eraser.StickerEraseActivity;
import com.elrotec.photoeditor.picsmaster.listener.BackgroundItemListener;
import com.elrotec.photoeditor.picsmaster.listener.LayoutItemListener;
import com.elrotec.photoeditor.picsmaster.listener.MultiTouchListener;
import com.elrotec.photoeditor.picsmaster.picsmaster.DripView;
import com.elrotec.photoeditor.picsmaster.preference.Preference;
import com.elrotec.photoeditor.picsmaster.support.Constants;
import com.elrotec.photoeditor.picsmaster.support.MyExceptionHandlerPix;
import com.elrotec.photoeditor.picsmaster.utils.BitmapTransfer;
import com.elrotec.photoeditor.picsmaster.utils.DripUtils;
import com.elrotec.photoeditor.picsmaster.utils.ImageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DripLayout extends BaseActivity implements LayoutItemListener, BackgroundItemListener, DripColorAdapter.ColorListener{
    private DripView dripViewColor;
    private DripView dripViewStyle;
    private DripView dripViewImage;
    private DripView dripViewBackground;
    private DripFrameLayout frameLayoutBackground;
    private RecyclerView recyclerViewColor;
    private RecyclerView recyclerViewStyle;
    private RecyclerView recyclerViewBackground;
    private DripAdapter dripItemAdapter;
    private DripBackgroundAdapter dripBackgroundAdapter;
    /**
     * Current cut-out person bitmap, replaced either by the segmentation result or by the bitmap
     * returned from the eraser screen.
     */
    private Bitmap cutBitmap;
    /**
     * White drip mask scaled to the resized input; every color pick recolors a copy derived from
     * this one rather than the previous tint.
     */
    private Bitmap mainBitmap = null;
    private Bitmap OverLayBackground = null;
    private Bitmap bitmapColor = null;
    private LinearLayout linearLayoutStyle;
    /**
     * Static so it can be set before the activity exists; while it is null, initBitmap does
     * nothing and no segmentation runs.
     */
    private static Bitmap faceBitmap = null;
    /**
     * Guards only the delayed initBitmap call in onCreate, so that path runs at most once per
     * activity instance.
     */
    private boolean isFirst = true;
    private boolean isReady = false;
    /**
     * Progress tick counter shared across calls to setStartDrip; it is never reset, so a second
     * run continues from the old count.
     */
    public int count = 0;
    private View lastSelectedColor = null;
    /**
     * Adapter positions in the background list that open the premium screen for non-premium users,
     * checked by List.contains in onBackgroundListClick.
     */
    public static final List<Integer> viewLockedDripBackgroundList = new ArrayList<>(Arrays.asList(
            10, 11, 12, 13, 14,15 , 16, 17, 18, 19,
            25, 26, 27, 28, 29, 31, 32, 35, 39, 47, 48,
            49, 50, 54, 55, 56, 57, 58, 59));
    /**
     * Adapter positions in the style list that require premium, checked in onLayoutListClick.
     */
    public static final List<Integer> viewLockedDripStyleList = new ArrayList<>(Arrays.asList(4, 5, 6, 7, 8));
    /**
     * Only results with this request code are handled in onActivityResult; the premium screen's
     * code 13337 falls through unhandled.
     */
    private static final int LAYOUT_REQUEST_CODE = 1024;
    private List<String> dripColorList = BrushColorAsset.listColorBrush();
    /**
     * Holds names "drip_1" to "drip_20", filled in onCreate before setDripList hands the list to
     * the adapter.
     */
    private ArrayList<String> dripEffectList = new ArrayList<>();
    private ArrayList<String> dripBackgroundList = new ArrayList<>();
    private MLImageSegmentationAnalyzer mAnalyzer;
    private Bitmap selectedBitmap;
    /**
     * Filled by the eraser screen before it returns; onActivityResult uses it only when it is
     * non-null.
     */
    public static Bitmap resultBmp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.layout_drip);

        // Replaces the process-wide handler, so uncaught exceptions on any thread go to
        // MyExceptionHandlerPix from now on.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandlerPix(DripLayout.this));

        dripViewColor = findViewById(R.id.dripViewColor);
        dripViewStyle = findViewById(R.id.dripViewStyle);
        dripViewImage = findViewById(R.id.dripViewImage);
        dripViewBackground = findViewById(R.id.dripViewBackground);
        frameLayoutBackground = findViewById(R.id.frameLayoutBackground);
        linearLayoutStyle = findViewById(R.id.linearLayoutStyle);

        linearLayoutStyle.setVisibility(View.VISIBLE);

        // Only the style and person layers get the custom touch handler; the background layer
        // receives its MultiTouchListener later, when a background is picked.
        dripViewStyle.setOnTouchListenerCustom(new TouchListener());
        dripViewImage.setOnTouchListenerCustom(new TouchListener());

        // After one second, a post to the image view's queue runs initBitmap once the view has
        // been laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dripViewImage.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFirst) {
                            isFirst = false;
                            initBitmap();
                        }
                    }
                });
            }
        }, 1000);

        findViewById(R.id.imageViewCloseDrip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.imageViewSaveDrip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new saveFile().execute();
            }
        });

        // add drip style to list of string
        for (int i=1; i<=20; i++) {
            // Names map to asset and download file names, so index i gives "drip_i".
            dripEffectList.add("drip_"+i);
        }
        // add custom background to list of string array
        for (int i=1; i<=60; i++) {
            // Position 0 of this list is treated as "no background" in onBackgroundListClick
            // rather than downloaded.
            dripBackgroundList.add("background_"+i);
        }

        recyclerViewColor = findViewById(R.id.recyclerViewColor);
        recyclerViewColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DripColorAdapter dripColorAdapter = new DripColorAdapter(this, this);
        recyclerViewColor.setAdapter(dripColorAdapter);
        recyclerViewColor.setVisibility(View.VISIBLE);

        recyclerViewStyle = findViewById(R.id.recyclerViewStyle);
        recyclerViewStyle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        recyclerViewBackground = findViewById(R.id.recyclerViewBackground);
        recyclerViewBackground.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Adapters must exist before initBitmap runs, since addSelectedBackground reads
        // dripItemAdapter's list.
        setDripList();
        setBgList();

        // This post calls initBitmap without the isFirst guard, so with faceBitmap set
        // segmentation can start from both here and the delayed runnable.
        dripViewImage.post(new Runnable() {
            @Override
            public void run() {
                initBitmap();
            }
        });

        findViewById(R.id.relativeLayoutStyle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewStyle.setVisibility(View.VISIBLE);
                recyclerViewBackground.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.relativeLayoutEraser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The eraser screen receives the resized input through a static field, not the
                // current cut-out; its result comes back through resultBmp.
                StickerEraseActivity.b = selectedBitmap;

                Intent intent = new Intent(DripLayout.this, StickerEraseActivity.class);
                intent.putExtra(Constants.KEY_OPEN_FROM, Constants.VALUE_OPEN_FROM_DRIP);
                startActivityForResult(intent, LAYOUT_REQUEST_CODE);
            }
        });

        findViewById(R.id.relativeLayoutBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewStyle.setVisibility(View.GONE);
                recyclerViewBackground.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Resizes the static input, scales the white mask asset to the same width and height so the
     * layers line up, shows the first drip style and starts segmentation.
     */
    private void initBitmap() {

        if(faceBitmap != null) {
            selectedBitmap = ImageUtils.getBitmapResize(this, faceBitmap, 1024, 1024);

            mainBitmap = DripUtils.getBitmapFromAsset(DripLayout.this, "drip/style/white.webp");
            // The mask takes the resized input's exact size; for a result of 1024x768 the mask
            // becomes 1024x768 with filtering on.
            mainBitmap = Bitmap.createScaledBitmap(mainBitmap, selectedBitmap.getWidth(), selectedBitmap.getHeight(), true);

            // bitmapColor starts as the untinted mask and is replaced on each color selection.
            bitmapColor = mainBitmap;
            Glide.with(this).load(R.drawable.drip_1).into(dripViewStyle);

            // Sets the image for image segmentation.
            setStartDrip();
        }

    }

    /**
     * Must be called before the activity is launched; the value stays in the static field for
     * later instances too.
     */
    public static void setFaceBitmap(Bitmap faceBitmap) {
        DripLayout.faceBitmap = faceBitmap;
    }

    /**
     * Stops the analyzer and swallows any exception so the success and failure callbacks still
     * hide the progress bar.
     */
    private void stopAnalyzer(MLImageSegmentationAnalyzer analyzer) {
        try {
            analyzer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress bar, runs segmentation on the unresized faceBitmap asynchronously and hands
     * the result to addSelectedBackground on success.
     */
    public void setStartDrip() {

        final ProgressBar progressBar = findViewById(R.id.crop_progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        // Ticks about once a second for five seconds; progress is set to count*5, so a first run
        // shows roughly 5, 10, 15, 20 and 25 percent.
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                count++;
                int progress = progressBar.getProgress();
                // Once progress exceeds 90 it stops being updated, though count keeps increasing.
                if (progress <= 90)
                    progressBar.setProgress(count * 5);
            }

            public void onFinish() {
            }
        }.start();

        // Create an image segmentation analyzer.
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setExact(true)
                .setAnalyzerType(0)
                .setScene(2)
                .create();
        mAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        // Kept in a final local so the callbacks stop this exact analyzer even if mAnalyzer is
        // reassigned by a later call.
        final MLImageSegmentationAnalyzer analyzer = mAnalyzer;

        // Wraps the face bitmap in a frame for the analyzer.
        MLFrame frame = MLFrame.fromBitmap(faceBitmap);
        // Creates a task to process the outcome of the image segmentation analyzer.
        Task<MLImageSegmentation> task = mAnalyzer.asyncAnalyseFrame(frame);
        // Both callbacks stop the analyzer and hide the progress bar; only success changes the
        // image layers.
        task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
            @Override
            public void onSuccess(MLImageSegmentation mlImageSegmentationResults) {
                stopAnalyzer(analyzer);
                addSelectedBackground(mlImageSegmentationResults);
                progressBar.setVisibility(View.GONE);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                stopAnalyzer(analyzer);
                // On failure the person layer is left unchanged and isReady stays as it was.
                Toast.makeText(DripLayout.this, getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Draws the segmented foreground onto a transparent canvas the size of the original frame,
     * shows it as the person layer and marks the screen ready.
     */
    public void addSelectedBackground(MLImageSegmentation mlImageSegmentationResults) {

        // ARGB_8888 keeps an alpha channel so pixels outside the foreground stay transparent.
        Bitmap bmp = Bitmap.createBitmap(
                mlImageSegmentationResults.original.getWidth(),
                mlImageSegmentationResults.original.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        Bitmap foreground = mlImageSegmentationResults.foreground;
        canvas.drawBitmap(foreground, 0, 0, null);

        // keep the cut-out person image
        cutBitmap = bmp;

        // Bitmap to palette
        Palette p = Palette.from(bmp).generate();
        // Palette is used only as a check: no dominant swatch means nothing visible was cut out.
        Palette.Swatch swatch = p.getDominantSwatch();

        // The warning is shown but execution continues, so an empty cut-out is still displayed.
        if(swatch == null) {
            Toast.makeText(this, getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
        }
        dripViewImage.setImageBitmap(cutBitmap);
        isReady = true;

        // Reads the first style's asset; with the list filled as in onCreate, item 0 is "drip_1",
        // giving "drip/style/drip_1.webp".
        Bitmap bitmap = DripUtils.getBitmapFromAsset(DripLayout.this, "drip/style/" + dripItemAdapter.getItemList().get(0) + ".webp");
        if(!"none".equals(dripItemAdapter.getItemList().get(0))) {
            OverLayBackground = bitmap;
        }
    }

    /**
     * Takes the eraser screen's result, shows it as the person layer and reloads the currently
     * selected style asset.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled eraser or a missing resultBmp keeps the
        // previous cut-out.
        if (resultCode == RESULT_OK && requestCode == LAYOUT_REQUEST_CODE && resultBmp != null) {
            cutBitmap = resultBmp;
            dripViewImage.setImageBitmap(cutBitmap);
            isReady = true;

            // Uses the adapter's selected position for the asset name, while the "none" check on
            // the next line looks at item 0.
            Bitmap bitmap = DripUtils.getBitmapFromAsset(DripLayout.this, "drip/style/" + dripItemAdapter.getItemList().get(dripItemAdapter.selectedPos) + ".webp");
            if(!"none".equals(dripItemAdapter.getItemList().get(0))) {
                OverLayBackground = bitmap;
            }
        }
    }

    /**
     * Captures the stacked layers on the main thread in onPreExecute, because views must be drawn
     * there; doInBackground only passes the bitmap on.
     */
    private class saveFile extends AsyncTask<String, Bitmap, Bitmap> {
        private Bitmap captured;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The drawing cache is switched on only for the capture and switched off again in
            // finally, even when drawing fails.
            frameLayoutBackground.setDrawingCacheEnabled(true);
            try {
                // If capture throws, for example when the layout has zero width or height,
                // captured stays null.
                captured = getBitmapFromView(frameLayoutBackground);

            } catch (Exception e) {
            } finally {
                frameLayoutBackground.setDrawingCacheEnabled(false);
            }
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            return captured;
        }

        public Bitmap getBitmapFromView(View view) {
            // The bitmap matches the view's current size, and drawing the view draws its children,
            // so every visible layer ends up in the result.
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            view.draw(c);
            return b;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // A null capture leaves BitmapTransfer.bitmap untouched, yet the activity still
            // reports RESULT_OK.
            if(bitmap != null) {
                BitmapTransfer.bitmap = bitmap;
            }

            // The result intent carries the extra "MESSAGE" with value "done", and finish returns
            // control to the caller.
            Intent intent = new Intent(DripLayout.this, EditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Opens the premium screen for locked positions when not premium; otherwise downloads the
     * chosen background, or clears it at position 0.
     */
    @Override
    public void onBackgroundListClick(View view, int position) {
        boolean isPremium = Preference.isPremiumstate(getApplicationContext());
        if (!isPremium && viewLockedDripBackgroundList.contains(position)) {
            Intent it = new Intent(this, PrimiumActivity.class);
            startActivityForResult(it, 13337);
        } else {
            if (position != 0) {
                // The download runs on an AsyncTask and fills dripViewBackground when it
                // completes.
                new GetImageFromUrl(dripViewBackground).execute("https://assets.example/drip/background/"+dripBackgroundAdapter.getItemList().get(position) + ".webp");
            } else {
                // Resource id 0 clears the background image.
                dripViewBackground.setImageResource(0);
            }
            // A fresh MultiTouchListener is attached on each allowed pick, making the background
            // layer movable.
            dripViewBackground.setOnTouchListener(new MultiTouchListener(this, true));
        }
    }

    /**
     * Downloads one image from the first URL argument off the main thread and shows it in the
     * given view.
     */
    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public GetImageFromUrl(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];
            Bitmap bmp = null;
            try {
                // try-with-resources closes the stream even when decoding fails.
                try (InputStream in = new URL(url).openStream()) {
                    bmp = BitmapFactory.decodeStream(in);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns null on an IOException or on data BitmapFactory cannot decode.
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null result clears the view's image.
            imageView.setImageBitmap(result);
        }
    }

    /**
     * Downloads the chosen style into dripViewStyle unless the item is "none", which only clears
     * OverLayBackground; locked positions open the premium screen for non-premium users.
     */
    @Override
    public void onLayoutListClick(View view, int position) {

        boolean isPremium = Preference.isPremiumstate(getApplicationContext());
        if (!isPremium && viewLockedDripStyleList.contains(position)) {
            Intent it = new Intent(this, PrimiumActivity.class);
            startActivityForResult(it, 13337);
        } else {
            if(!"none".equals(dripItemAdapter.getItemList().get(position))) {
                new GetImageUrl(OverLayBackground, dripViewStyle)
                        .execute("https://assets.example/drip/style/" + dripItemAdapter.getItemList().get(position) + ".webp");
            } else {
                OverLayBackground = null;
            }
        }
    }

    /**
     * Static, so it holds no reference to the activity; it keeps only the bitmap and view passed
     * in.
     */
    public static class GetImageUrl extends AsyncTask<String, Void, Bitmap> {
        Bitmap overlayBitmap;
        ImageView targetView;

        public GetImageUrl(Bitmap overlayBitmap, ImageView targetView) {
            this.overlayBitmap = overlayBitmap;
            this.targetView = targetView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];
            Bitmap bmp = null;
            try {
                try (InputStream in = new URL(url).openStream()) {
                    bmp = BitmapFactory.decodeStream(in);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            overlayBitmap = result;
            // Show the downloaded style
            targetView.setImageBitmap(result);
        }
    }

    /**
     * Both branches run the same steps: tint the white mask with the picked color, show it, and
     * apply that color to the frame background, the mask view background and the style overlay's
     * color filter.
     */
    @Override
    public void onColorSelected(DripColorAdapter.SquareView view) {
        if (view.isColor) {
            // Tinting always starts from mainBitmap, so successive picks do not stack colors.
            bitmapColor = DripUtils.changeBitmapColor(mainBitmap, view.drawableId);
            dripViewColor.setImageBitmap(bitmapColor);

            frameLayoutBackground.setBackgroundColor(view.drawableId);
            dripViewColor.setBackgroundColor(view.drawableId);
            // The color filter tints the style overlay to match, whatever style is loaded.
            dripViewStyle.setColorFilter(view.drawableId);
        } else {
            bitmapColor = DripUtils.changeBitmapColor(mainBitmap, view.drawableId);
            dripViewColor.setImageBitmap(bitmapColor);

            frameLayoutBackground.setBackgroundColor(view.drawableId);
            dripViewColor.setBackgroundColor(view.drawableId);
            dripViewStyle.setColorFilter(view.drawableId);
        }
    }

    /**
     * Wires the background adapter to this activity as click listener, then hands it the sixty
     * names.
     */
    public void setBgList() {
        dripBackgroundAdapter = new DripBackgroundAdapter(this);
        dripBackgroundAdapter.setClickListener(this);
        recyclerViewBackground.setAdapter(dripBackgroundAdapter);
        dripBackgroundAdapter.addData(dripBackgroundList);
    }

    /**
     * Wires the style adapter to this activity as click listener, then hands it the twenty drip
     * names.
     */
    public void setDripList() {
        dripItemAdapter = new DripAdapter(this);
        dripItemAdapter.setClickListener(this);
        recyclerViewStyle.setAdapter(dripItemAdapter);
        dripItemAdapter.addData(dripEffectList);
    }
}
