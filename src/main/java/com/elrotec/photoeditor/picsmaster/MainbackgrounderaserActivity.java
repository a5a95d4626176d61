/*
 * Runs a background-eraser screen. onCreate decodes the photo path from the intent into the static
 * bitmap b, and a worker thread pads it by 42 dp on each side and fits it to the screen area.
 * setImageBitmap then puts it in an EraseView stacked over a green-tinted preview inside main_rel.
 * Tool buttons switch the EraseView mode and show the matching seekbar panel. Saving undoes the
 * padding and fitting, masks the result against the unpadded original and opens ShareActivity with
 * the file path. Import must finish before any tool works, because dv stays null until then.
 */
package com.elrotec.photoeditor.picsmaster;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.elrotec.photoeditor.edit.eraser.ConstantsApp;
import com.elrotec.photoeditor.edit.eraser.ImageUtils;
import com.elrotec.photoeditor.edit.eraser.eraser.EraseView;
import com.elrotec.photoeditor.edit.eraser.eraser.MultiTouchListener;
import com.elrotec.photoeditor.edit.support.MyExceptionHandlerPix;
import com.elrotec.photoeditor.picsmaster.picker.PermissionsUtils;
import com.elrotec.photoeditor.picsmaster.preference.Preference;
import com.elrotec.photoeditor.picsmaster.utils.SaveFileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainbackgrounderaserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Working bitmap shared by onCreate, importImageFromUri and setImageBitmap. It starts as the
     * decoded photo, is replaced by the padded and resized copy, and is recycled in onDestroy.
     */
    public static Bitmap b;
    /**
     * Holds the intermediate and final bitmap while SaveEditingBitmap runs in the background.
     */
    public static Bitmap bitmap;
    public static Bitmap bgCircleBit;
    /**
     * Height of the photo before the 42 dp padding was added. With orgBitWidth it lets saving crop
     * the padding back off and restore the original size.
     */
    public static int orgBitHeight;
    /**
     * Repeat-tiled shader built from the padded, untinted original in getGreenLayerBitmap. It is
     * stored here rather than returned.
     */
    public static BitmapShader patternBMPshader;
    public static int orgBitWidth;
    /**
     * Current checkerboard background, cycling 1 to 6 in changeBG. onCreate resets it to 1 because
     * a static keeps its value between launches.
     */
    public static int curBgType = 1;
    public ImageView back_btn, save_btn;
    public int width, height;
    public Bitmap orgBitmap;
    /**
     * Picks between two starting backgrounds in onCreate's delayed runnable. onCreate sets it to
     * false before that runnable runs.
     */
    public boolean isTutOpen = true;
    /**
     * Set on the import thread and read in the progress dialog's dismiss listener. True means the
     * import failed and the activity must close.
     */
    public boolean showDialog = false;
    public int count = 0;
    /**
     * Created only in setImageBitmap. onClick treats null as "no image yet" and blocks every
     * button except back.
     */
    public EraseView dv;
    /**
     * Green-tinted preview placed under dv in main_rel. It is hidden right after it is added.
     */
    public ImageView dv1;
    public RelativeLayout main_rel;
    public RelativeLayout inside_cut_lay, outside_cut_lay;
    public Animation animSlideUp, animSlideDown, scale_anim;
    public RelativeLayout relativeLayoutSeekBar, relativeLayoutLoading, relativeLayoutAuto, relativeLayoutEraser, relativeLayoutRestore, relativeLayoutExtract, relativeLayoutZoom;
    public ImageView imageViewBackgroundCover;
    private SeekBar seekBarBrushOffset, seekBarOffset, seekBarExtractOffset;
    private SeekBar radius_seekbar;
    private SeekBar seekBarThreshold;
    private TextView textViewBrushSize, textViewBrushOffset, textViewAutoOffset, textViewExtractOffset;
    private LinearLayout linearLayoutEraser, linearLayoutAuto;
    private LinearLayout lay_lasso_cut;
    /**
     * Only the save button reads this. When it is non-null, saving waits until the ad is dismissed
     * or fails to show.
     */
    private InterstitialAd mInterstitialAd;

    ImageView undo_btn, redo_btn;
    RelativeLayout relativeLayoutBackground;

    /**
     * Saves only when the write-storage check passes. Otherwise isPermissionGranted below starts
     * the same task once a grant is reported.
     */
    private void SaveView() {
        if (PermissionsUtils.checkWriteStoragePermission(MainbackgrounderaserActivity.this)) {
            new SaveEditingBitmap().execute();
        }
    }

    /**
     * Advances the background through six tiles in a ring, 1 to 2 to 6 and back to 1, where state
     * 6 wraps to the plain tbg drawable. Each step clears the ImageView before loading the new
     * tiled bitmap at the working area's width and height. It also rebuilds bgCircleBit from the
     * same drawable, so both always show the same pattern. Any curBgType outside 1 to 6 matches no
     * branch and leaves the background unchanged.
     */
    private void changeBG() {
        if (curBgType == 1) {
            curBgType = 2;
            imageViewBackgroundCover.setImageBitmap(null);
            imageViewBackgroundCover.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.tbg1, width, height));
            bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg1);
        } else if (curBgType == 2) {
            curBgType = 3;
            imageViewBackgroundCover.setImageBitmap(null);
            imageViewBackgroundCover.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.tbg2, width, height));
            bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg2);
        } else if (curBgType == 3) {
            curBgType = 4;
            imageViewBackgroundCover.setImageBitmap(null);
            imageViewBackgroundCover.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.tbg3, width, height));
            bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg3);
        } else if (curBgType == 4) {
            curBgType = 5;
            imageViewBackgroundCover.setImageBitmap(null);
            imageViewBackgroundCover.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.tbg4, width, height));
            bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg4);
        } else if (curBgType == 5) {
            curBgType = 6;
            imageViewBackgroundCover.setImageBitmap(null);
            imageViewBackgroundCover.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.tbg5, width, height));
            bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg5);
        } else if (curBgType == 6) {
            curBgType = 1;
            imageViewBackgroundCover.setImageBitmap(null);
            imageViewBackgroundCover.setImageBitmap(ImageUtils.getTiledBitmap(this, R.drawable.tbg, width, height));
            bgCircleBit = ImageUtils.getBgCircleBit(this, R.drawable.tbg);
        }
    }

    /**
     * Looks up every view used by the tool panels and routes all button clicks to onClick. It must
     * run before setImageBitmap, which sets seekbar progress.
     */
    private void initUI() {
        relativeLayoutLoading = findViewById(R.id.loading);
        relativeLayoutSeekBar = findViewById(R.id.relativeLayoutSeekBar);

        relativeLayoutAuto = findViewById(R.id.relativeLayoutAuto);
        relativeLayoutEraser = findViewById(R.id.relativeLayoutEraser);
        relativeLayoutRestore = findViewById(R.id.relativeLayoutRestore);
        relativeLayoutExtract = findViewById(R.id.relativeLayoutExtract);
        relativeLayoutZoom = findViewById(R.id.relativeLayoutZoom);

        main_rel = findViewById(R.id.main_rel);

        linearLayoutAuto = findViewById(R.id.linearLayoutAuto);
        linearLayoutEraser = findViewById(R.id.linearLayoutEraser);
        lay_lasso_cut = findViewById(R.id.lay_lasso_cut);

        inside_cut_lay = findViewById(R.id.inside_cut_lay);
        outside_cut_lay = findViewById(R.id.outside_cut_lay);

        undo_btn = findViewById(R.id.imageViewUndo);
        redo_btn = findViewById(R.id.imageViewRedo);

        back_btn = findViewById(R.id.btn_back);
        save_btn = findViewById(R.id.save_image_btn);

        relativeLayoutBackground = findViewById(R.id.relativeLayoutBackground);
        imageViewBackgroundCover = findViewById(R.id.imageViewBackgroundCover);

        textViewBrushSize = findViewById(R.id.textViewBrushSize);
        textViewBrushOffset = findViewById(R.id.textViewBrushOffset);
        textViewAutoOffset = findViewById(R.id.textViewOffset);
        textViewExtractOffset = findViewById(R.id.textViewExtractOffset);

        back_btn.setOnClickListener(this);
        undo_btn.setOnClickListener(this);

        redo_btn.setOnClickListener(this);
        // Undo and redo start disabled. The EraseView undo/redo listener set in setImageBitmap
        // turns them on.
        undo_btn.setEnabled(false);
        redo_btn.setEnabled(false);
        save_btn.setOnClickListener(this);
        relativeLayoutBackground.setOnClickListener(this);
        relativeLayoutEraser.setOnClickListener(this);
        relativeLayoutAuto.setOnClickListener(this);
        relativeLayoutExtract.setOnClickListener(this);
        relativeLayoutZoom.setOnClickListener(this);
        relativeLayoutRestore.setOnClickListener(this);

        inside_cut_lay.setOnClickListener(this);
        outside_cut_lay.setOnClickListener(this);

        seekBarBrushOffset = findViewById(R.id.seekBarBrushOffset);
        seekBarOffset = findViewById(R.id.seekBarOffset);
        seekBarExtractOffset = findViewById(R.id.seekBarExtractOffset);

        // All three offset seekbars map progress to offset by subtracting 150, so progress 225
        // gives offset 75 and progress 150 gives 0. setSelected adds the 150 back when it syncs a
        // bar to dv.getOffset(). Each bar shows the raw progress, not the offset, in its own
        // label.
        seekBarBrushOffset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made before dv exists are ignored, and then the label is not updated
                // either.
                if (dv != null) {
                    dv.setOffset(progress - 150);
                    dv.invalidate();

                    String text = String.valueOf(progress);
                    textViewBrushOffset.setText(text);
                }
            }
        });

        seekBarOffset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (dv != null) {
                    dv.setOffset(progress - 150);
                    dv.invalidate();

                    String text = String.valueOf(progress);
                    textViewAutoOffset.setText(text);
                }
            }
        });

        seekBarExtractOffset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (dv != null) {
                    dv.setOffset(progress - 150);
                    dv.invalidate();

                    String text = String.valueOf(progress);
                    textViewExtractOffset.setText(text);
                }
            }
        });

        radius_seekbar = findViewById(R.id.seekBarSize);
        radius_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (dv != null) {
                    // Brush radius is progress plus 2, so progress 0 still draws with radius 2 and
                    // the starting progress 18 gives radius 20. The label shows the raw progress.
                    dv.setRadius(progress + 2);
                    dv.invalidate();

                    String text = String.valueOf(progress);
                    textViewBrushSize.setText(text);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBarThreshold = findViewById(R.id.seekBarThreshold);
        seekBarThreshold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The threshold is applied only when the user lifts their finger, not on every
            // progress step. This is likely because updateThreshHold recomputes the image.
            // Threshold is progress plus 10, so progress 20 gives 30. Calling setProgress from
            // code does not fire onStopTrackingTouch, so it does not reach dv.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (dv != null) {
                    int progress = seekBar.getProgress();
                    dv.setThreshold(progress + 10);
                    dv.updateThreshHold();
                }
            }
        });
    }

    /**
     * Draws orgBitmap at (padding, padding) on a canvas padded by 42 dp on each side, with a green
     * rect at alpha 80 of 255 over just the photo area. A second padded copy without the tint
     * becomes the repeat-tiled patternBMPshader. Both are resized to the working width and height.
     * The parameter supplies only the bitmap config. The image drawn is orgBitmap, so
     * importImageFromUri must have set orgBitmap and orgBitWidth/Height first.
     */
    public Bitmap getGreenLayerBitmap(Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAlpha(80);
        int padding = ImageUtils.dpToPx(this, 42);
        // Example: a 1000x800 photo at density 2 gives padding 84 px and a 1168x968 layer.
        Bitmap tempLayerBitmap = Bitmap.createBitmap(orgBitWidth + padding + padding, orgBitHeight + padding + padding, bitmap.getConfig());
        Canvas tempCanvas = new Canvas(tempLayerBitmap);
        tempCanvas.drawColor(Color.TRANSPARENT);
        tempCanvas.drawBitmap(orgBitmap, padding, padding, null);
        tempCanvas.drawRect(padding, padding, orgBitWidth + padding, orgBitHeight + padding, paint);
        Bitmap btemp = Bitmap.createBitmap(orgBitWidth + padding + padding, orgBitHeight + padding + padding, bitmap.getConfig());
        Canvas tempcanvas2 = new Canvas(btemp);
        tempcanvas2.drawColor(Color.TRANSPARENT);
        tempcanvas2.drawBitmap(orgBitmap, padding, padding, null);
        patternBMPshader = new BitmapShader(ImageUtils.resizeBitmap(btemp, width, height), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return ImageUtils.resizeBitmap(tempLayerBitmap, width, height);
    }

    /**
     * Prepares b on a background thread while a non-cancelable progress dialog blocks the screen.
     * The thread always ends by dismissing the dialog. The dismiss listener then reads showDialog
     * and either reports an error and finishes, or continues to setImageBitmap on the UI thread.
     */
    public void importImageFromUri() {
        showDialog = false;

        final ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.importing_image), true);
        progressDialog.setCancelable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // b is null when BitmapFactory.decodeFile in onCreate could not decode the
                    // path. That case is handled as an import error.
                    if (b == null) {
                        showDialog = true;
                    } else {
                        // Keeps a mutable copy of the unpadded photo for the green preview and for
                        // masking the saved result.
                        orgBitmap = b.copy(b.getConfig(), true);

                        int padding = ImageUtils.dpToPx(MainbackgrounderaserActivity.this, 42);
                        orgBitWidth = b.getWidth();
                        orgBitHeight = b.getHeight();
                        // Adds transparent padding of 42 dp on each side so the photo has margin
                        // around it inside the eraser view. orgBitWidth/Height keep the size from
                        // before padding, and saving uses them to crop it off again.
                        Bitmap newBmp = Bitmap.createBitmap(b.getWidth() + padding + padding, b.getHeight() + padding + padding, b.getConfig());
                        Canvas canvas = new Canvas(newBmp);
                        canvas.drawColor(Color.TRANSPARENT);
                        canvas.drawBitmap(b, padding, padding, null);
                        b = newBmp;

                        // Resizes when either side is larger than the working area, or when both
                        // sides are smaller. Example: 1168x968 in a 1080x1900 area is wider than
                        // 1080, so it is resized. A bitmap that fits one side exactly and is
                        // smaller on the other is left as it is.
                        if (b.getWidth() > width || b.getHeight() > height || (b.getWidth() < width && b.getHeight() < height)) {
                            b = ImageUtils.resizeBitmap(b, width, height);
                        }
                    }
                    // Keeps the dialog on screen for at least one second after success or a null
                    // b.
                    Thread.sleep(1000);
                } catch (OutOfMemoryError outOfMemoryError) {
                    outOfMemoryError.printStackTrace();
                    showDialog = true;
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    showDialog = true;
                    progressDialog.dismiss();
                }
                progressDialog.dismiss();
            }
        }).start();

        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (showDialog) {
                    Toast.makeText(MainbackgrounderaserActivity.this, getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Clears the shared values in ConstantsApp once the image has loaded.
                    ConstantsApp.rewid = "";
                    ConstantsApp.uri = "";
                    ConstantsApp.bitmapSticker = null;
                    setImageBitmap();
                }
            }
        });
    }

    @Override
    public void isPermissionGranted(boolean isGranted, String permission) {
        if (isGranted) {
            new SaveEditingBitmap().execute();
        }
    }

    @Override
    public void onClick(View v) {
        // Before import finishes, every button except back shows a warning and does nothing. This
        // stops the cases below from using a null dv.
        if (dv == null) {
            if (v.getId() != R.id.btn_back) {
                Toast.makeText(MainbackgrounderaserActivity.this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.imageViewUndo:
                // Undo runs on the UI thread through runOnUiThread. The worker thread only holds
                // the progress dialog for 500 ms and then dismisses it. Redo below follows the
                // same pattern.
                final ProgressDialog undoProgress = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                undoProgress.setCancelable(false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    dv.undoChange();
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        undoProgress.dismiss();
                    }
                }).start();
                break;

            case R.id.imageViewRedo:
                final ProgressDialog redoProgress = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                redoProgress.setCancelable(false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    dv.redoChange();
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        redoProgress.dismiss();
                    }
                }).start();
                break;

            // Each drawing tool calls setSelected first, so its seekbar picks up dv's current
            // offset before the mode changes. It then re-enables touch editing on dv and removes
            // any pan/zoom listener from main_rel. Modes used here: 1 eraser, 2 auto, 3 extract, 4
            // restore, and 0 for zoom below.
            case R.id.relativeLayoutEraser:
                setSelected(R.id.relativeLayoutEraser);
                dv.enableTouchClear(true);
                main_rel.setOnTouchListener(null);
                dv.setMODE(1);
                dv.invalidate();
                break;

            case R.id.relativeLayoutAuto:
                setSelected(R.id.relativeLayoutAuto);
                dv.enableTouchClear(true);
                main_rel.setOnTouchListener(null);
                dv.setMODE(2);
                dv.invalidate();
                break;

            case R.id.relativeLayoutExtract:
                setSelected(R.id.relativeLayoutExtract);
                dv.enableTouchClear(true);
                main_rel.setOnTouchListener(null);
                dv.setMODE(3);
                dv.invalidate();
                break;

            case R.id.relativeLayoutRestore:
                setSelected(R.id.relativeLayoutRestore);
                dv.enableTouchClear(true);
                main_rel.setOnTouchListener(null);
                dv.setMODE(4);
                dv.invalidate();
                break;

            case R.id.relativeLayoutZoom:
                // Zoom turns off touch editing on dv and gives touches to a MultiTouchListener on
                // the whole main_rel container. The drawing tools above remove it again.
                dv.enableTouchClear(false);
                main_rel.setOnTouchListener(new MultiTouchListener());
                setSelected(R.id.relativeLayoutZoom);
                dv.setMODE(0);
                dv.invalidate();
                break;

            case R.id.relativeLayoutBackground:
                changeBG();
                break;
            case R.id.save_image_btn:

                // When an interstitial is present, saving is deferred until the ad is dismissed or
                // fails to show. The reference is cleared once the ad shows, so later saves go
                // straight to SaveView.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainbackgrounderaserActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            SaveView();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            SaveView();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            mInterstitialAd = null;
                        }
                    });

                } else {
                    SaveView();
                }


                break;
            case R.id.inside_cut_lay:
                // Chooses whether the extract cut keeps the inside or the outside of the drawn
                // shape. Both choices stop the hint animations on the two buttons.
                dv.enableInsideCut(true);
                this.inside_cut_lay.clearAnimation();
                this.outside_cut_lay.clearAnimation();
                break;
            case R.id.outside_cut_lay:
                dv.enableInsideCut(false);
                this.inside_cut_lay.clearAnimation();
                this.outside_cut_lay.clearAnimation();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_mainbackgrounderaser);

        // Banner ads load only for users who are not premium. The banner width in dp is
        // widthPixels divided by density, truncated. For example, 1080 px at density 2.75 gives
        // 392.
        if (!Preference.isPremiumstate(getApplicationContext())) {
            LinearLayout adContainerView = findViewById(R.id.bannerlayout);
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AdView mAdView = new AdView(getApplicationContext());
            mAdView.setAdUnitId(getString(R.string.banner_id));
            adContainerView.removeAllViews();
            adContainerView.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            mAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Fall back to the second banner unit.
                    MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
                    AdView mAdView = new AdView(getApplicationContext());
                    mAdView.setAdUnitId(getString(R.string.banner_id2));
                    adContainerView.removeAllViews();
                    adContainerView.addView(mAdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;
                    int adWidth = (int) (widthPixels / density);
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            getApplicationContext(), adWidth);
                    mAdView.setAdSize(adSize);
                    mAdView.loadAd(adRequest);
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }
            });
            mAdView.loadAd(adRequest);
        }

        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandlerPix(this));

        // decodeFile returns null when the path is missing or cannot be decoded.
        // importImageFromUri then reports an import error.
        b = BitmapFactory.decodeFile(getIntent().getStringExtra("SELECTED_PHOTOS"));
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
        scale_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);

        initUI();

        // Because this is cleared here, the delayed runnable below normally takes the tbg branch,
        // which matches curBgType 1.
        isTutOpen = false;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        // Reserves 120 dp of the screen height for the toolbars. width and height then set the
        // size of the work area used for tiling, fitting and the green layer.
        height -= ImageUtils.dpToPx(this, 120);
        curBgType = 1;
        // Import starts one second after layout inflation, once the starting background has been
        // set. width and height are already computed by then.
        main_rel.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isTutOpen) {
                    imageViewBackgroundCover.setImageBitmap(ImageUtils.getTiledBitmap(MainbackgrounderaserActivity.this, R.drawable.tbg3, width, height));
                    bgCircleBit = ImageUtils.getBgCircleBit(MainbackgrounderaserActivity.this, R.drawable.tbg3);
                } else {
                    imageViewBackgroundCover.setImageBitmap(ImageUtils.getTiledBitmap(MainbackgrounderaserActivity.this, R.drawable.tbg, width, height));
                    bgCircleBit = ImageUtils.getBgCircleBit(MainbackgrounderaserActivity.this, R.drawable.tbg);
                }
                importImageFromUri();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // b is static, so it is recycled and cleared here so a later launch does not see this
        // screen's bitmap.
        if (b != null) {
            b.recycle();
            b = null;
        }

        // dv is null if the activity closes before import finishes. The NullPointerException catch
        // covers that case.
        try {
            if (!isFinishing()) {
                if (dv.pd != null && dv.pd.isShowing()) {
                    dv.pd.dismiss();
                }
            }
        } catch (final NullPointerException npe) {
            npe.printStackTrace();
        } catch (final Exception iae) {
            iae.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Posts to the UI thread so the undo/redo listener can update a button from any thread. It
     * sets the icon and the enabled state together.
     */
    public void setBGDrawable(int offset, final ImageView imageView, final int drawableId, final boolean enabled) {
        runOnUiThread(new Runnable() {
            public void run() {
                imageView.setImageResource(drawableId);
                imageView.setEnabled(enabled);
            }
        });
    }

    /**
     * Must run on the UI thread after a successful import, because it reads the padded b and
     * orgBitmap. It starts dv in mode 0 with touch editing off, so nothing is erased until a tool
     * is chosen. The seekbars are then set to their starting values.
     */
    public void setImageBitmap() {
        dv = new EraseView(MainbackgrounderaserActivity.this);
        dv1 = new ImageView(MainbackgrounderaserActivity.this);
        dv.setImageBitmap(b);
        dv1.setImageBitmap(getGreenLayerBitmap(b));
        dv.enableTouchClear(false);
        dv.setMODE(0);
        dv.invalidate();
        // SEEKBARS
        seekBarBrushOffset.setProgress(225);
        radius_seekbar.setProgress(18);
        seekBarThreshold.setProgress(20);

        // Clears any earlier layers and resets the container's scale. The green layer goes in
        // first, so dv draws above it.
        main_rel.removeAllViews();
        main_rel.setScaleX(1);
        main_rel.setScaleY(1);
        main_rel.addView(dv1);
        main_rel.addView(dv);
        dv.invalidate();

        dv1.setVisibility(View.GONE);
        // EraseView reports whether undo and redo are available, and the matching button is
        // enabled or disabled each time.
        dv.setUndoRedoListener(new EraseView.UndoRedoListener() {
            @Override
            public void enableUndo(boolean isEnable, int state) {
                if (isEnable) {
                    setBGDrawable(state, undo_btn, R.drawable.ic_undo, true);
                } else {
                    setBGDrawable(state, undo_btn, R.drawable.ic_undo, false);
                }
            }

            @Override
            public void enableRedo(boolean isEnable, int state) {
                if (isEnable) {
                    setBGDrawable(state, redo_btn, R.drawable.ic_redo, true);
                } else {
                    setBGDrawable(state, redo_btn, R.drawable.ic_redo, false);
                }
            }
        });
        b.recycle();

        // Action 0 hides the seekbar panel and action 1 shows it. Other action codes change
        // nothing.
        dv.setActionListener(new EraseView.ActionListener() {
            @Override
            public void onAction(final int action) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (action == 0) {
                            relativeLayoutSeekBar.setVisibility(View.GONE);
                        }
                        if (action == 1) {
                            relativeLayoutSeekBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onActionCompleted(int action) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Shows the option panel for a tool and, for drawing tools, converts dv.getOffset() back to
     * progress by adding 150. For example, offset -20 sets progress 130. Eraser and restore share
     * the brush-offset bar and panel. Zoom hides all three panels. Because dv is read here, it may
     * only be called after setImageBitmap.
     */
    public void setSelected(int id) {
        if (id == R.id.relativeLayoutEraser) {
            seekBarBrushOffset.setProgress(dv.getOffset() + 150);
            linearLayoutEraser.setVisibility(View.VISIBLE);
            linearLayoutAuto.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutAuto) {
            seekBarOffset.setProgress(dv.getOffset() + 150);
            linearLayoutEraser.setVisibility(View.GONE);
            linearLayoutAuto.setVisibility(View.VISIBLE);
            lay_lasso_cut.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutExtract) {
            seekBarExtractOffset.setProgress(dv.getOffset() + 150);
            linearLayoutEraser.setVisibility(View.GONE);
            linearLayoutAuto.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.VISIBLE);
        }
        if (id == R.id.relativeLayoutRestore) {
            seekBarBrushOffset.setProgress(dv.getOffset() + 150);
            linearLayoutEraser.setVisibility(View.VISIBLE);
            linearLayoutAuto.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutZoom) {
            linearLayoutEraser.setVisibility(View.GONE);
            linearLayoutAuto.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the full-screen loading overlay. It sets window flag 16 while the overlay is
     * shown and clears it afterwards.
     */
    public void showLoading(boolean value) {
        if (value) {
            getWindow().setFlags(16, 16);
            relativeLayoutLoading.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(16);
            relativeLayoutLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the edited image at the photo's original size and writes it to a timestamp-named
     * file. It returns the absolute path, or null when dv has no final bitmap, memory runs out or
     * saving throws IOException.
     */
    class SaveEditingBitmap extends AsyncTask<Void, String, String> {

        @Override
        public String doInBackground(Void... params) {
            try {
                bitmap = dv.getFinalBitmap();

                if (bitmap != null) {

                    try {
                        int padding = ImageUtils.dpToPx(MainbackgrounderaserActivity.this, 42);
                        // Example with a 1000x800 photo and 84 px padding: the bitmap is resized
                        // to 1168x968, cropped at (84, 84) to 1000x800, then scaled to exactly
                        // 1000x800. The crop removes the padding that importImageFromUri added.
                        bitmap = ImageUtils.resizeBitmap(bitmap, orgBitWidth + padding + padding, orgBitHeight + padding + padding);
                        bitmap = Bitmap.createBitmap(bitmap, padding, padding, bitmap.getWidth() - (padding + padding), bitmap.getHeight() - (padding + padding));
                        bitmap = Bitmap.createScaledBitmap(bitmap, orgBitWidth, orgBitHeight, true);

                        // Masks the untouched original with the edited result, so the saved pixels
                        // come from orgBitmap at full quality.
                        bitmap = ImageUtils.bitmapmasking(orgBitmap, bitmap);
                        // The file name is the current time formatted as yyyyMMdd_HHmmss with an
                        // English locale.
                        File file = SaveFileUtils.saveBitmapFileCollage(MainbackgrounderaserActivity.this, bitmap, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()), null);
                        return file.getAbsolutePath();
                    } catch (OutOfMemoryError outOfMemoryError) {
                        outOfMemoryError.printStackTrace();
                        return null;
                    }
                }
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        /**
         * A null path shows a generic error toast. Any other path is passed to ShareActivity as
         * the "path" extra.
         */
        @Override
        public void onPostExecute(String imagePath) {
            showLoading(false);
            if (imagePath == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                Intent browseIntent = new Intent(MainbackgrounderaserActivity.this, ShareActivity.class);
                browseIntent.putExtra("path", imagePath);
                startActivity(browseIntent);
            }
        }
    }
}
