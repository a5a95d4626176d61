/*
 * Serves as the home screen that turns taps on feature tiles into permission checks, optional
 * interstitial ads and launches of the matching screen. Every tool uses a string key such as
 * "neon" or "replacebg". goToCheckPermission asks for storage or media access plus camera under
 * the request code from getrequestcode, or calls gotoselect when both are already granted.
 * onRequestPermissionsResult maps the code back to the same launch method, while gotoselect shows
 * mInterstitialAd first when one is held and launches from its callbacks. The camera tile
 * round-trips through request code 1 and onActivityResult into EditorActivity, and onCreate also
 * fills an auto-cycling image slider.
 */
package com.elrotec.photoeditor.picsmaster;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.elrotec.photoeditor.picsmaster.adapters.SliderAdapterExample;
import com.elrotec.photoeditor.picsmaster.picker.ImageCaptureManager;
import com.elrotec.photoeditor.picsmaster.picsmaster.SliderItem;
import com.elrotec.photoeditor.picsmaster.preference.Preference;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import u12b.ueduec.bi;

import u12bi.uefi.pk;

public class HomeActivity extends BaseActivity {

    /**
     * Set in onCreate to the application context rather than to this activity, so anything reading
     * this static does not hold on to the activity itself.
     */
    public static Context contextApp;
    /**
     * Created in onCreate and rebuilt in onActivityResult if it is null. The instance that created
     * the camera intent is the one asked for the photo path afterwards.
     */
    private ImageCaptureManager imageCaptureManager;

    private LinearLayout ghibli,textimg,repbg;

    /**
     * When this is non-null, a tap shows the ad first and continues only in its callbacks. Each
     * callback set clears the field once the ad is on screen, so a given ad is shown at most once.
     */
    private InterstitialAd mInterstitialAd;





    private AppOpenAd appOpenAd = null;

    // Maps a feature name to the request code used when asking for permissions
    private int getrequestcode(String activity){
        // Uses equals on the argument, so a null key would throw; every caller passes a literal.
        // Example: "wing" gives 110, and onRequestPermissionsResult turns 110 back into
        // professionaltool("wing").
        if(activity.equals("editphoto")){
            return 100;
        }
        if(activity.equals("erasephoto")){
            return 101;
        }
        if(activity.equals("camera")){
            return 102;
        }
        if(activity.equals("collage")){
            return 103;
        }
        if(activity.equals("texttoimage")){
            return 104;
        }
        if(activity.equals("replacebg")){
            return 105;
        }
        if(activity.equals("removebg")){
            return 106;
        }
        if(activity.equals("removeobject")){
            return 107;
        }
        if(activity.equals("neon")){
            return 108;
        }
        if(activity.equals("motion")){
            return 109;
        }
        if(activity.equals("wing")){
            return 110;
        }
        if(activity.equals("drip")){
            return 111;
        }
        if(activity.equals("profile")){
            return 112;
        }
        if(activity.equals("overlay")){
            return 113;
        }
        if(activity.equals("pixlab")){
            return 114;
        }
        if(activity.equals("ghibli")){
            return 115;
        }
    // Any unrecognised key falls back to 100, the same code as "editphoto", so a granted request
    // for it opens the photo editor.
    return 100;
    }



    /**
     * Runs the launch for a feature whose permissions are already granted. With an ad held, the
     * launch waits until the ad is dismissed or fails to show, so the next screen does not start
     * underneath it. Without an ad, it launches at once.
     */
    private void gotoselect(String activity){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(HomeActivity.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Every if is tested on its own. The keys are distinct, so at most one branch
                    // runs, and an unknown key launches nothing here.
                    if(activity.equals("editphoto")){
                        goToEditPhoto();
                    }
                    if(activity.equals("erasephoto")){
                        removebgmanual();
                    }
                    if(activity.equals("camera")){
                        takePhotoFromCamera();
                    }
                    if(activity.equals("collage")){
                        goToCollage();
                    }
                    if(activity.equals("texttoimage")){
                        // "texttoimage" opens TextToImage directly and skips the image picker that
                        // most other keys open.
                        gotohell();
                    }
                    if(activity.equals("ghibli")){
                        gotogell();
                    }
                    if(activity.equals("replacebg")){
                        gotojell();
                    }
                    if(activity.equals("removebg")){
                        // The "removebg" key opens the AI remover (extra "removebgai"), while
                        // "erasephoto" opens removebgmanual, whose extra is "removebg". Keys and
                        // extras do not line up one to one.
                        removebgai();
                    }if(activity.equals("removeobject")){
                        removeobjectai();
                    }
                    if(activity.equals("neon")){
                        professionaltool("neon");
                    }
                    if(activity.equals("motion")){
                        professionaltool("motion");
                    }
                    if(activity.equals("wing")){
                        professionaltool("wing");
                    }
                    if(activity.equals("drip")){
                        professionaltool("drip");
                    }
                    if(activity.equals("profile")){
                        professionaltool("profile");
                    }
                    if(activity.equals("overlay")){
                        professionaltool("overlay");
                    }
                    if(activity.equals("pixlab")){
                        professionaltool("pixlab");
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if(activity.equals("editphoto")){
                        goToEditPhoto();
                    }
                    if(activity.equals("erasephoto")){
                        removebgmanual();
                    }
                    if(activity.equals("camera")){
                        takePhotoFromCamera();
                    }
                    if(activity.equals("collage")){
                        goToCollage();
                    }
                    if(activity.equals("ghibli")){
                        gotogell();
                    }
                    if(activity.equals("texttoimage")){
                        gotohell();
                    }
                    if(activity.equals("replacebg")){
                        gotojell();
                    }
                    if(activity.equals("removebg")){
                        removebgai();
                    }if(activity.equals("removeobject")){
                        removeobjectai();
                    }
                    if(activity.equals("neon")){
                        professionaltool("neon");
                    }
                    if(activity.equals("motion")){
                        professionaltool("motion");
                    }
                    if(activity.equals("wing")){
                        professionaltool("wing");
                    }
                    if(activity.equals("drip")){
                        professionaltool("drip");
                    }
                    if(activity.equals("profile")){
                        professionaltool("profile");
                    }
                    if(activity.equals("overlay")){
                        professionaltool("overlay");
                    }
                    if(activity.equals("pixlab")){
                        professionaltool("pixlab");
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // This runs when the ad appears, before dismissal, so any gotoselect called
                    // after this tap finds the field null and does not show a second ad.
                    mInterstitialAd = null;
                }
            });
        }else{
            // Same key-to-launch mapping as the callbacks. Any change to one of these three lists
            // must be made in all of them.
            if(activity.equals("editphoto")){
                goToEditPhoto();
            }
            if(activity.equals("erasephoto")){
                removebgmanual();
            }
            if(activity.equals("camera")){
                takePhotoFromCamera();
            }
            if(activity.equals("collage")){
                goToCollage();
            }
            if(activity.equals("ghibli")){
                gotogell();
            }
            if(activity.equals("texttoimage")){
                gotohell();
            }
            if(activity.equals("replacebg")){
                gotojell();
            }
            if(activity.equals("removebg")){
                removebgai();
            }if(activity.equals("removeobject")){
                removeobjectai();
            }
            if(activity.equals("neon")){
                professionaltool("neon");
            }
            if(activity.equals("motion")){
                professionaltool("motion");
            }
            if(activity.equals("wing")){
                professionaltool("wing");
            }
            if(activity.equals("drip")){
                professionaltool("drip");
            }
            if(activity.equals("profile")){
                professionaltool("profile");
            }
            if(activity.equals("overlay")){
                professionaltool("overlay");
            }
            if(activity.equals("pixlab")){
                professionaltool("pixlab");
            }
            Preference.isPremiumstate(getApplicationContext());

        }
    }


    /**
     * Reads all four grant states up front, but only some matter. From API 33 (TIRAMISU) upward it
     * needs READ_MEDIA_IMAGES and CAMERA; below that it needs read storage, write storage and
     * CAMERA. If any needed grant is missing, all of that group are requested in one call and the
     * result arrives later in onRequestPermissionsResult. Example: on API 34 with camera denied,
     * tapping neon requests two permissions under code 108.
     */
    private void goToCheckPermission(String activity) {
        int readStoragePermissionGrant = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStoragePermissionGrant = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Checked on every version, but the value is only read on the API 33+ branch.
        int writemedia= ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        int cameraPermissionGrant = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (writemedia != PackageManager.PERMISSION_GRANTED || cameraPermissionGrant != PackageManager.PERMISSION_GRANTED) {
                // The result path launches straight from onRequestPermissionsResult without going
                // through gotoselect, so no interstitial is offered after a permission dialog.
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA},
                        getrequestcode(activity)
                );
            } else {
                gotoselect(activity);
            }
        }else{
            if (readStoragePermissionGrant != PackageManager.PERMISSION_GRANTED ||
                    writeStoragePermissionGrant != PackageManager.PERMISSION_GRANTED
                || cameraPermissionGrant != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        getrequestcode(activity)
                );
            } else {
                gotoselect(activity);
            }
        }

    }

    /**
     * Opens the shared picker. The "Activity" extra is the only thing that distinguishes the
     * picker launches in this class.
     */
    private void goToCollage() {


                Intent intent = new Intent(HomeActivity.this, SelectImageActivity.class);
                intent.putExtra("Activity", "collage");
                startActivity(intent);




    }

    /**
     * Sends "edit" as the extra, not the "editphoto" key used for dispatch.
     */
    private void goToEditPhoto() {

                Intent intent = new Intent(HomeActivity.this, SelectImageActivity.class);
                intent.putExtra("Activity", "edit");
                startActivity(intent);

    }
    /**
     * Opens the premium screen with no permission check and no ad.
     */
    private void  premiumgo(){
        Intent intent = new Intent(HomeActivity.this, PrimiumActivity.class);
        startActivity(intent);
    }
    /**
     * Passes the tool key through unchanged as the extra, unlike the remove and replace launches,
     * which rename it.
     */
    private void professionaltool(String activity){
                Intent intent = new Intent(HomeActivity.this, SelectImageActivity.class);
                intent.putExtra("Activity", activity);
                startActivity(intent);


    }
    /**
     * Used for the "ghibli" key (request code 115) and passes "ghibli" as the picker extra.
     */
    public void gotogell(){

                Intent intent = new Intent(HomeActivity.this, SelectImageActivity.class);
                intent.putExtra("Activity", "ghibli");
                startActivity(intent);

    }
    /**
     * Builds the intent from the application context. It is still started from this activity, so
     * no new-task flag is needed.
     */
    public void gotohell(){
        Intent intent = new Intent(getApplicationContext(), TextToImage.class);
        startActivity(intent);

    }
    /**
     * The "replacebg" key becomes the extra "replacebgai".
     */
    public void gotojell(){

                Intent intent = new Intent(HomeActivity.this, SelectImageActivity.class);
                intent.putExtra("Activity", "replacebgai");
                startActivity(intent);


    }

    /**
     * Shared by the camera, collage, editor and eraser tiles that onCreate registers. For editor,
     * eraser and collage, the ad is shown before the permission check rather than after it.
     * Because the field is cleared once the ad appears, the later gotoselect for the same tap
     * launches directly.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {


                case R.id.relativeLayoutEditor:
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(HomeActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                goToCheckPermission("editphoto");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                goToCheckPermission("editphoto");

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    }else{
                        goToCheckPermission("editphoto");
                        Preference.isPremiumstate(getApplicationContext());

                    }
                    break;
                case R.id.relativeLayoutEraser:
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(HomeActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                goToCheckPermission("erasephoto");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                goToCheckPermission("erasephoto");

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    }else{
                        goToCheckPermission("erasephoto");
                        Preference.isPremiumstate(getApplicationContext());

                    }


                    break;
                // The camera tile skips the ad branch and goes straight to the permission check.
                case R.id.relativeLayoutCamera:

                    goToCheckPermission("camera");
                    break;
                case R.id.relativeLayoutCollage:
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(HomeActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                goToCheckPermission("collage");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                goToCheckPermission("collage");

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    }else{
                        goToCheckPermission("collage");
                        Preference.isPremiumstate(getApplicationContext());

                    }


                    break;



                case R.id.texttoimage:
                    gotohell();



            }

        }
    };

    /**
     * Starts the capture with request code 1, which onActivityResult matches. If the intent cannot
     * be built (IOException) or no camera app exists, the error is only printed and nothing opens.
     */
    public void takePhotoFromCamera() {
        try {
            startActivityForResult(imageCaptureManager.dispatchTakePictureIntent(), 1);

        }catch (IOException | ActivityNotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * i is the request code and i2 the result code. -1 is Activity.RESULT_OK, so a cancelled or
     * failed result is handed to super and ignored here.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (i2 != -1) {
            super.onActivityResult(i, i2, intent);
            return;
        }
        if (i == 1) {
            if (imageCaptureManager == null) {
                imageCaptureManager = new ImageCaptureManager(this);
            }
            (new Handler(Looper.getMainLooper())).post(() -> imageCaptureManager.galleryAddPic());
            Intent intent2 = new Intent(getApplicationContext(), EditorActivity.class);
            // The editor receives the file path, not a content Uri, under SELECTED_PHOTOS.
            intent2.putExtra("actionable", "edit");
            intent2.putExtra("SELECTED_PHOTOS", imageCaptureManager.getCurrentPhotoPath());
            startActivity(intent2);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pk.process(this);
        bi.b(this);
        // The theme is set before super.onCreate, as Android requires, so it applies to the window
        // the activity creates.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so full-screen mode is in place when the layout is inflated.
        setFullScreen();
        setContentView(R.layout.homeui);



        // The Mobile Ads SDK is initialised only for non-premium users.
        if(!Preference.isPremiumstate(getApplicationContext())) {
            MobileAds.initialize(this);
        }

        contextApp = getApplicationContext();

        // These four tiles share onClickListener and its switch on view IDs. The other tools below
        // get their own listeners.
        findViewById(R.id.relativeLayoutCamera).setOnClickListener(onClickListener);
        findViewById(R.id.relativeLayoutCollage).setOnClickListener(onClickListener);
        findViewById(R.id.relativeLayoutEditor).setOnClickListener(onClickListener);
        findViewById(R.id.relativeLayoutEraser).setOnClickListener(onClickListener);
        imageCaptureManager = new ImageCaptureManager(this);

        // The casts require these IDs to be LinearLayout views in homeui, or onCreate throws
        // ClassCastException.
        ghibli = (LinearLayout) findViewById(R.id.ghibliai);
        ghibli.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToCheckPermission("ghibli");


            }
        });



        textimg = (LinearLayout) findViewById(R.id.texttoimage);
        textimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToCheckPermission("texttoimage");

            }
        });

        repbg = (LinearLayout) findViewById(R.id.repbg);
        repbg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToCheckPermission("replacebg");

            }
        });

        // Each tool key set here must match getrequestcode, gotoselect and
        // onRequestPermissionsResult. Adding a tool means updating all four places.
        findViewById(R.id.removebgaibutton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToCheckPermission("removebg");

            }
        });
        findViewById(R.id.neontool).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToCheckPermission("neon");

            }
        });
        findViewById(R.id.motiontool).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToCheckPermission("motion");

            }
        });
        findViewById(R.id.wingtool).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToCheckPermission("wing");

            }
        });
        findViewById(R.id.driptool).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToCheckPermission("drip");

            }
        });
        findViewById(R.id.profiletool).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToCheckPermission("profile");

            }
        });
        findViewById(R.id.overlaytool).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToCheckPermission("overlay");

            }
        });

        findViewById(R.id.pixlabtool).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToCheckPermission("pixlab");

            }
        });


        findViewById(R.id.removeobjectai).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToCheckPermission("removeobject");

            }
        });






        // The premium button bypasses both the permission check and the ad.
        findViewById(R.id.proad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                premiumgo();
            }
        });





        SliderView sliderView = findViewById(R.id.image_slider);












        // The adapter is filled through renewItems before it is attached, so the slider starts
        // with all eight images.
        SliderAdapterExample adapter= new SliderAdapterExample(this);

        List<SliderItem> sliderItemArrayList= new ArrayList<>();
        sliderItemArrayList.add(new SliderItem("https://media.example/slide1.webp"));
        sliderItemArrayList.add(new SliderItem("https://media.example/slide2.webp"));
        sliderItemArrayList.add(new SliderItem("https://media.example/slide3.webp"));
        sliderItemArrayList.add(new SliderItem("https://media.example/slide4.webp"));
        sliderItemArrayList.add(new SliderItem("https://media.example/slide5.webp"));
        sliderItemArrayList.add(new SliderItem("https://media.example/slide6.webp"));
        sliderItemArrayList.add(new SliderItem("https://media.example/slide7.webp"));
        sliderItemArrayList.add(new SliderItem("https://media.example/slide8.webp"));


        adapter.renewItems(sliderItemArrayList);
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        // Each slide stays for 3 seconds, and startAutoCycle begins the rotation once every
        // setting is applied.
        sliderView.setScrollTimeInSec(3);
        sliderView.startAutoCycle();






    }


    @Override
    public void onDestroy() {
        super.onDestroy();



    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
    /**
     * A dismissed dialog gives empty results and launches nothing. Entries 0 and 1 must be
     * granted, and entry 2 is checked only when present, because the API 33+ request has two
     * permissions and the older one has three. Example: on API 30, code 103 with results [granted,
     * granted, denied] opens no collage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && (grantResults.length < 3 || grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
            // Each code from getrequestcode is mapped back to its launch method here, with 102
            // going to the camera and 115 to gotogell.
            if (requestCode == 100) {
                goToEditPhoto();
            }
            if (requestCode == 101) {
                removebgmanual();
            }if (requestCode == 102) {
                takePhotoFromCamera();
            }if (requestCode == 103) {
                goToCollage();
            }if (requestCode == 104) {
                gotohell();
            }if (requestCode == 105) {
                gotojell();
            }if (requestCode == 106) {
                removebgai();
            }
            if (requestCode == 107) {
                removeobjectai();
            }if(requestCode == 108){
                professionaltool("neon");
            }
            if(requestCode == 109){
                professionaltool("motion");
            }
            if(requestCode == 110){
                professionaltool("wing");
            }
            if(requestCode == 111){
                professionaltool("drip");
            }
            if(requestCode == 112){
                professionaltool("profile");
            }
            if(requestCode == 113){
                professionaltool("overlay");
            }
            if(requestCode == 114){
                professionaltool("pixlab");
            }
            if(requestCode == 115){
                gotogell();
            }

        }
    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Its public signature taking a View matches what a layout android:onClick attribute calls.
     * The link opens in whatever app handles ACTION_VIEW.
     */
    public void privacy(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html"));
        startActivity(i);
    }

    /**
     * Used for the "removebg" key (code 106) and opens the picker with extra "removebgai".
     */
    public void removebgai() {
        Intent intent = new Intent(HomeActivity.this, SelectImageActivity.class);
        intent.putExtra("Activity", "removebgai");
        startActivity(intent);

    }

    /**
     * Used for the "erasephoto" key (code 101) and opens the picker with extra "removebg".
     */
    public void removebgmanual() {
        Intent intent = new Intent(HomeActivity.this, SelectImageActivity.class);
        intent.putExtra("Activity", "removebg");
        startActivity(intent);

    }
    /**
     * Used for the "removeobject" key (code 107) and opens the picker with extra "removeobjectai".
     */
    public void removeobjectai() {
        Intent intent = new Intent(HomeActivity.this, SelectImageActivity.class);
        intent.putExtra("Activity", "removeobjectai");
        startActivity(intent);

    }
}
