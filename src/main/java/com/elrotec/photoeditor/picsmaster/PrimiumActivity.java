/*
 * Shows a premium upgrade screen that auto-scrolls a strip of feature cards and sells one in-app
 * product through the Play Billing library. onCreate builds the billing client around
 * purchasesUpdatedListener and starts its connection. It also fills imageResourceList, adds one
 * CarouselCardView per caption, and starts a 30 ms scroll timer once the layout has been measured.
 * The continue button queries the product id from resources and launches the billing flow for the
 * first result. A PURCHASED update is acknowledged in handlePurchase, which stores the premium
 * state, sets RESULT_OK and finishes; onDestroy cancels the timers.
 */
package com.elrotec.photoeditor.picsmaster;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.elrotec.photoeditor.picsmaster.preference.Preference;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PrimiumActivity extends AppCompatActivity {


    private final String TAG = this.getClass().getName();

    private Context mContext;
    /**
     * Scroll offset in pixels at which moveScrollView jumps back to 0. It is set by
     * getScrollMaxAmount in the layout callback, before the scroll timer is created.
     */
    private int scrollMax;

    public static final int BILLING_REQ_CODE = 13337;
    /**
     * Product id read from resources in onCreate; purchase passes it to queryProduct on every tap.
     */
    private String choosedpackage;
    private BillingClient billingClient;
    private AppCompatButton btnPurchase;
    private AppCompatTextView value_tag_label;
   ImageView imageViewClose;
    private HorizontalScrollView horizontalScrollview;
    private LinearLayout horizontalOuterLayout;
    private Timer clickTimer  = null;
    private Button      clickedButton = null;
    private Boolean isonetime = false;
    private TimerTask clickSchedule;

    private Timer faceTimer  = null;
    private       TimerTask                faceAnimationSchedule;
    /**
     * Card captions: the same 14 names repeated six times, 84 entries. addImagesToView loops over
     * this array's length and pairs entry i with imageResourceList entry i, so the two lists must
     * have the same order and at least the same length.
     */
    private String[] imageNameArray = { "Background", "Overlay", "Motion", "Wings", "Neon",
            "CutOut", "Drip", "Profile","No Ads",
            "Mirror", "Spiral", "Sticker", "Tools","Pixlab"
            ,"Background", "Overlay", "Motion", "Wings", "Neon",
            "CutOut", "Drip", "Profile","No Ads",
            "Mirror", "Spiral", "Sticker", "Tools","Pixlab"

            ,"Background", "Overlay", "Motion", "Wings", "Neon",
            "CutOut", "Drip", "Profile","No Ads",
            "Mirror", "Spiral", "Sticker", "Tools","Pixlab"

            ,"Background", "Overlay", "Motion", "Wings", "Neon",
            "CutOut", "Drip", "Profile","No Ads",
            "Mirror", "Spiral", "Sticker", "Tools","Pixlab"

            ,"Background", "Overlay", "Motion", "Wings", "Neon",
            "CutOut", "Drip", "Profile","No Ads",
            "Mirror", "Spiral", "Sticker", "Tools","Pixlab"

            ,"Background", "Overlay", "Motion", "Wings", "Neon",
            "CutOut", "Drip", "Profile","No Ads",
            "Mirror", "Spiral", "Sticker", "Tools","Pixlab"
    };

    /**
     * Drawable ids, one per caption. addimgtolist must fill this before addImagesToView reads it
     * by index.
     */
    ArrayList<Integer> imageResourceList =new ArrayList<>();


    private Boolean isFaceDown = true;
    /**
     * Only written by moveScrollView. It is recomputed from the view's current scroll on every
     * tick, so its old value is never reused.
     */
    private int     scrollPos  = 0;

    /**
     * Stays null until startAutoScrolling runs, and that method checks it so a second call does
     * not create a second timer. onDestroy cancels it and sets it back to null.
     */
    private Timer scrollTimer    = null;
    private TimerTask scrollerSchedule;


    /**
     * Appends 84 drawable ids in six identical blocks of 14. Each block follows the caption order
     * in imageNameArray, so index i always names the image shown above caption i.
     */
    private void addimgtolist(){
        imageResourceList.add( R.drawable.feature_background);
        imageResourceList.add( R.drawable.overlaythumb);
        imageResourceList.add( R.drawable.motionthumb);
        imageResourceList.add( R.drawable.wingthumb);
        imageResourceList.add( R.drawable.img_neon);
        imageResourceList.add( R.drawable.img_slide_cutout);
        imageResourceList.add( R.drawable.dripthumb);
        imageResourceList.add( R.drawable.profilethumb);
        imageResourceList.add( R.drawable.feature_noads);
        imageResourceList.add( R.drawable.feature_mirror);
        imageResourceList.add( R.drawable.feature_spiral);
        imageResourceList.add( R.drawable.feature_sticker);
        imageResourceList.add( R.drawable.feature_tools);
        imageResourceList.add( R.drawable.pixlabthumb);

        imageResourceList.add( R.drawable.feature_background);
        imageResourceList.add( R.drawable.overlaythumb);
        imageResourceList.add( R.drawable.motionthumb);
        imageResourceList.add( R.drawable.wingthumb);
        imageResourceList.add( R.drawable.img_neon);
        imageResourceList.add( R.drawable.img_slide_cutout);
        imageResourceList.add( R.drawable.dripthumb);
        imageResourceList.add( R.drawable.profilethumb);
        imageResourceList.add( R.drawable.feature_noads);
        imageResourceList.add( R.drawable.feature_mirror);
        imageResourceList.add( R.drawable.feature_spiral);
        imageResourceList.add( R.drawable.feature_sticker);
        imageResourceList.add( R.drawable.feature_tools);
        imageResourceList.add( R.drawable.pixlabthumb);

        imageResourceList.add( R.drawable.feature_background);
        imageResourceList.add( R.drawable.overlaythumb);
        imageResourceList.add( R.drawable.motionthumb);
        imageResourceList.add( R.drawable.wingthumb);
        imageResourceList.add( R.drawable.img_neon);
        imageResourceList.add( R.drawable.img_slide_cutout);
        imageResourceList.add( R.drawable.dripthumb);
        imageResourceList.add( R.drawable.profilethumb);
        imageResourceList.add( R.drawable.feature_noads);
        imageResourceList.add( R.drawable.feature_mirror);
        imageResourceList.add( R.drawable.feature_spiral);
        imageResourceList.add( R.drawable.feature_sticker);
        imageResourceList.add( R.drawable.feature_tools);
        imageResourceList.add( R.drawable.pixlabthumb);

        imageResourceList.add( R.drawable.feature_background);
        imageResourceList.add( R.drawable.overlaythumb);
        imageResourceList.add( R.drawable.motionthumb);
        imageResourceList.add( R.drawable.wingthumb);
        imageResourceList.add( R.drawable.img_neon);
        imageResourceList.add( R.drawable.img_slide_cutout);
        imageResourceList.add( R.drawable.dripthumb);
        imageResourceList.add( R.drawable.profilethumb);
        imageResourceList.add( R.drawable.feature_noads);
        imageResourceList.add( R.drawable.feature_mirror);
        imageResourceList.add( R.drawable.feature_spiral);
        imageResourceList.add( R.drawable.feature_sticker);
        imageResourceList.add( R.drawable.feature_tools);
        imageResourceList.add( R.drawable.pixlabthumb);

        imageResourceList.add( R.drawable.feature_background);
        imageResourceList.add( R.drawable.overlaythumb);
        imageResourceList.add( R.drawable.motionthumb);
        imageResourceList.add( R.drawable.wingthumb);
        imageResourceList.add( R.drawable.img_neon);
        imageResourceList.add( R.drawable.img_slide_cutout);
        imageResourceList.add( R.drawable.dripthumb);
        imageResourceList.add( R.drawable.profilethumb);
        imageResourceList.add( R.drawable.feature_noads);
        imageResourceList.add( R.drawable.feature_mirror);
        imageResourceList.add( R.drawable.feature_spiral);
        imageResourceList.add( R.drawable.feature_sticker);
        imageResourceList.add( R.drawable.feature_tools);
        imageResourceList.add( R.drawable.pixlabthumb);

        imageResourceList.add( R.drawable.feature_background);
        imageResourceList.add( R.drawable.overlaythumb);
        imageResourceList.add( R.drawable.motionthumb);
        imageResourceList.add( R.drawable.wingthumb);
        imageResourceList.add( R.drawable.img_neon);
        imageResourceList.add( R.drawable.img_slide_cutout);
        imageResourceList.add( R.drawable.dripthumb);
        imageResourceList.add( R.drawable.profilethumb);
        imageResourceList.add( R.drawable.feature_noads);
        imageResourceList.add( R.drawable.feature_mirror);
        imageResourceList.add( R.drawable.feature_spiral);
        imageResourceList.add( R.drawable.feature_sticker);
        imageResourceList.add( R.drawable.feature_tools);
        imageResourceList.add( R.drawable.pixlabthumb);


    }

    /**
     * Creates one card per caption with the image at the same index. A shorter imageResourceList
     * would make get(i) throw IndexOutOfBoundsException. Cards are added left to right in array
     * order.
     */
    public void addImagesToView(){
        for (int i = 0; i < imageNameArray.length; i++) {


            CarouselCardView card = new CarouselCardView(this);
            card.setImageResource(imageResourceList.get(i));
            card.setText(imageNameArray[i]);
            // Stores the card's position in the strip as its tag.
            card.setTag(i);

            LinearLayout.LayoutParams lpnew = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp, so the gap between cards changes with screen
            // density.
            lpnew.setMargins(10,10,10,10);
            card.setLayoutParams(lpnew);
            horizontalOuterLayout.addView(card);

        }
    }

    /**
     * Receives the outcome of the flow opened in makePurchase. Only code 0
     * (BillingResponseCode.OK) is handled, and other codes such as a user cancel do nothing here.
     * Only the first purchase in the list is read, and only the PURCHASED state leads to
     * handlePurchase; a PENDING state does nothing.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener=new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
            int response = billingResult.getResponseCode();
            if (response == 0) {

                    if (list !=null){
                        if (list.get(0)!=null){
                            Log.v("CHECKBILLING", list.get(0).toString());
                            if (list.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                handlePurchase(list.get(0).getPurchaseToken());
                            }

                        }
                    }else {
                        // A null list with an OK code is shown to the user as a failure; the
                        // screen stays open.
                        Toast.makeText(PrimiumActivity.this, "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                    }

            }
        }
    };

    /**
     * The steps run in a fixed order. The billing client must exist before billingSetup connects
     * it, and addimgtolist must run before addImagesToView. Auto-scrolling waits for the first
     * layout pass because the strip's measured width is 0 before then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the system bars. The listener below then pads the root content
        // view by the bar sizes so the buttons do not sit under them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {

            // dpAsPixels holds the system-bars inset type mask. getInsets turns it into pixel
            // insets for each side.
            int dpAsPixels = WindowInsetsCompat.Type.systemBars();
            v.setPadding(insets.getInsets(dpAsPixels).left, insets.getInsets(dpAsPixels).top, insets.getInsets(dpAsPixels).right, insets.getInsets(dpAsPixels).bottom);

            return insets;
        });
        setContentView(R.layout.premium_newui);
        // Applies the DialogAnimation style as this window's enter and exit animation.
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        addimgtolist();
        choosedpackage = getResources().getString(R.string.product_id);

        // Every purchase update from the billing flow is delivered to purchasesUpdatedListener.
        billingClient = BillingClient.newBuilder(PrimiumActivity.this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // This call returns at once; the connection result comes later in the listener inside
        // billingSetup.
        billingSetup();
        btnPurchase = findViewById(R.id.continue_btn);
        btnPurchase.setOnClickListener((v)->purchase());
        imageViewClose = findViewById(R.id.close_btn);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });



        horizontalScrollview =  findViewById(R.id.horiztonal_scrollview_id);
        horizontalOuterLayout =  findViewById(R.id.horiztonal_outer_layout_id);
        horizontalScrollview.setHorizontalScrollBarEnabled(false);
        addImagesToView();

        ViewTreeObserver viewTreeObserver = horizontalOuterLayout.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override

            public void onGlobalLayout() {
                //the width is only needed once, so remove the listener
                horizontalOuterLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //the measured width is known now
                getScrollMaxAmount();
                // Starts only after scrollMax has been computed from the measured width just
                // above.
                startAutoScrolling();
            }

        });




    }





    /**
     * Starts the asynchronous connection. On success it only logs. On disconnection it closes the
     * screen and shows a toast; the shown code makes no attempt to reconnect.
     */
    private void billingSetup()
    {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK){
                    Log.v("CHECKBILLING", "ready");

                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.v("CHECKBILLING", "disconnected");
                finish();
                Toast.makeText(PrimiumActivity.this,"Service temporarily unavailable. Please check your Google Play account or try again after some time.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each tap runs a fresh product query. The billing flow opens only after the product details
     * arrive.
     */
    private void purchase()
    {
        queryProduct(choosedpackage);
    }
    /**
     * Requests details for one one-time (INAPP) product, and the listener runs asynchronously. A
     * non-empty result launches the flow for its first entry. An empty one closes the screen and
     * shows a toast.
     */
    private void queryProduct(String prodId)
    {
        Log.v("CHECKBILLING", "clicked");
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(prodId)
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        Log.v("CHECKBILLING", billingResult.toString());
                        Log.e("CHECKBILLING", prodId + ": " + productDetailsList.toString());

                        if (productDetailsList.size() > 0) {
                            makePurchase(productDetailsList.get(0));
                        } else {
                            Log.e("CHECKBILLING", "onProductDetailsResponse: No products");
                            finish();
                            Toast.makeText(PrimiumActivity.this, "Sorry, this subscription is currently unavailable" , Toast.LENGTH_LONG).show();
                        }
                    }
                }
        );
    }
    /**
     * Wraps the details in a one-item params list and opens the purchase sheet over this activity.
     * The purchase result arrives later in purchasesUpdatedListener, not as a return value here.
     */
    private void makePurchase(ProductDetails productDetails)
    {
        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        Log.v("CHECKBILLING", "makePurchase");

        billingClient.launchBillingFlow(this, billingFlowParams);


    }


    /**
     * Acknowledges the purchase by its token. A non-OK result only logs, leaving the premium state
     * and the screen unchanged. On OK, a new thread sets RESULT_OK, stores premium state true
     * through Preference and finishes the activity.
     */
    private void handlePurchase(String purchaseToken) {

        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.v("CHECKBILLING", "acknowledge failed: " + billingResult.getResponseCode());
                    return;
                }
                Thread thread = new Thread()
                {
                    public void run()
                    {
                        Log.v("CHECKBILLING", "acknowledged");
                        setResult(RESULT_OK);
                        Preference.setPremiumState(getApplicationContext(), true);

                        finish();

                    }
                };
                thread.start();

            }
        };
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);

    }

    /**
     * Does nothing for null, so onDestroy can pass timers that were never created.
     */
    private void clearTimers(Timer tmr) {
        if(tmr != null) {
            tmr.cancel();
        }
    }

    private void clearTimerTaks(TimerTask tsk) {
        if(tsk != null) {
            tsk.cancel();
        }
    }

    /**
     * Cancels each task, then its timer, then nulls every reference. After this the scroll timer
     * schedules no new ticks.
     */
    @Override
    public void onDestroy() {
        clearTimerTaks(clickSchedule);
        clearTimerTaks(scrollerSchedule);
        clearTimerTaks(faceAnimationSchedule);
        clearTimers(scrollTimer);
        clearTimers(clickTimer);
        clearTimers(faceTimer);
        clickSchedule         = null;
        scrollerSchedule      = null;
        faceAnimationSchedule = null;
        scrollTimer           = null;
        clickTimer            = null;
        faceTimer             = null;
        super.onDestroy();
    }

    //APP SCROLLING LOGIC
    public void getScrollMaxAmount(){
        // The wrap point is the measured strip width minus 512 pixels. For example, a 5000 px
        // strip gives scrollMax 4488. A strip narrower than 512 px gives a negative value, so
        // every tick resets to 0 and the strip does not move.
        int actualWidth = (horizontalOuterLayout.getMeasuredWidth() - 512 );
        scrollMax = actualWidth;
    }
    /**
     * Schedules a tick every 30 ms, the first after 30 ms. TimerTask runs on the timer's own
     * thread, so each tick posts moveScrollView to the UI thread, because views may only be
     * changed there.
     */
    public void startAutoScrolling(){
        if(scrollTimer == null) {
            scrollTimer     = new Timer();

            final Runnable Timer_Tick = new Runnable() {
                public void run() {
                    moveScrollView();
                }
            };

            // Cancels any earlier task before a new one is created. This line is reached only when
            // scrollTimer was null.
            if(scrollerSchedule != null) {
                scrollerSchedule.cancel();
                scrollerSchedule = null;
            }
            scrollerSchedule = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(Timer_Tick);
                }
            };
            scrollTimer.schedule(scrollerSchedule,  30, 30);

        }
    }

    /**
     * Advances one pixel per tick from the view's actual scroll position, so a manual drag becomes
     * the new starting point; at 30 ms per tick this is about 33 px a second. For example, with
     * scrollMax 4488, a scroll of 4487 gives 4488, which resets to 0.
     */
    public void moveScrollView(){

        scrollPos = (int) (horizontalScrollview.getScrollX() + 1.0);
        if(scrollPos>=scrollMax ){

            scrollPos = 0;
        }
        horizontalScrollview.scrollTo(scrollPos, 0);

    }

}
