/*
 * Shows two in-app product choices, runs the chosen one through the Play Billing client, and adds
 * diamonds to a stored count once the purchase is acknowledged. onCreate builds the billing client
 * with purchasesUpdatedListener and starts its connection. Tapping a card calls choosepackage,
 * which sets choosedpackage, and the continue button queries that product id and launches the
 * billing flow with the first details returned. The purchase result arrives in
 * purchasesUpdatedListener, which acknowledges and consumes the first purchased item. The
 * acknowledgement callback then credits diamonds based on choosedpackage, sets RESULT_OK and
 * closes the screen, so choosedpackage is read both when querying and when crediting.
 */
package com.elrotec.photoeditor.picsmaster;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.elrotec.photoeditor.picsmaster.preference.Preference;

import java.util.List;

public class BuyDiamondActivity extends AppCompatActivity {

    private final String TAG = getClass().getName();
    public static final int BILLING_REQ_CODE = 13337;

    private BillingClient billingClient;
    private AppCompatButton btnPurchase;
    private ConstraintLayout yearly;
    private ConstraintLayout offer_details_container;
    private ConstraintLayout monthly;
    private AppCompatTextView value_tag_label;
    /**
     * Product id of the selected card, taken from string resources; onCreate sets it to the
     * product_idfifty value before any card is tapped.
     */
    private String choosedpackage;

    ImageView imageViewClose;

    // CONSUME PURCHASE
    private void ConsumePurchase(Purchase purchase) {
        // Consuming the purchase token lets the same in-app product be bought again; the callback
        // reads the response code but acts on no outcome.
        ConsumeParams consumeParams = ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.consumeAsync(consumeParams,(billingResult, purchaseToken) -> {
            billingResult.getResponseCode();
        });
    }

    // CHECK IF BILLING IS READY
    private void billingSetup() {
         // The connection is asynchronous and success is only logged, so no field records whether
         // billing is ready when the user later taps continue.
         billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.v("CHECKBILLING","ready");
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.v("CHECKBILLING","disconnected");
                // A lost connection closes the screen, and a long toast tells the user to retry
                // later.
                finish();
                Toast.makeText(BuyDiamondActivity.this, "Service temporarily unavailable. Please check your Google Play account or try again after some time.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only the exact strings "yearly" and "monthly" change state; any other value leaves the
     * selection and the backgrounds as they were.
     */
    private void choosepackage(String packagename) {

        if (packagename.equals("yearly")) {
            choosedpackage = getResources().getString(R.string.product_idfifty);
            // The selected background goes on offer_details_container rather than on the yearly
            // layout itself, while the monthly layout is reset to unselected.
            offer_details_container.setBackground(getResources().getDrawable(R.drawable.subs_item_selected));
            monthly.setBackground(getResources().getDrawable(R.drawable.subs_item_unselected));
            value_tag_label.setVisibility(View.VISIBLE);

        } else if (packagename.equals("monthly")) {
            choosedpackage = getResources().getString(R.string.product_idten);
            offer_details_container.setBackground(getResources().getDrawable(R.drawable.subs_item_unselected));
            monthly.setBackground(getResources().getDrawable(R.drawable.subs_item_selected));
            // INVISIBLE keeps the tag's space in the layout, so the cards do not shift when the
            // selection changes.
            value_tag_label.setVisibility(View.INVISIBLE);
        }
    }

    // called when the API returns the purchases of the user
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            // Only an OK response is handled; any other code, such as a user cancel, falls through
            // with no message.
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                if (list != null) {
                    // Only the first purchase in the list is examined, even if the list holds more
                    // than one.
                    if (list.get(0) != null){
                        Log.v("CHECKBILLING",list.get(0).toString());
                        // Pending purchases are skipped here; only the PURCHASED state leads to
                        // acknowledgement and consumption.
                        if (list.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            handlePurchase(list.get(0).getPurchaseToken());
                            ConsumePurchase(list.get(0));
                        }
                    }
                }
                else{
                    Toast.makeText(BuyDiamondActivity.this, "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                }
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

// Draw behind system UI, but ensure child views are visible
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

// Handle insets associated with draw behind system UI
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            // Padding the root content view by the system-bar insets keeps children clear of the
            // status and navigation bars while the window draws edge to edge.
            v.setPadding(insets.getInsets(WindowInsetsCompat.Type.systemBars()).left,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).right,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);

            return insets;
        });
        // Inflate the layout for this activity
        setContentView(R.layout.activity_buy_diamond);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // The default matches the value that choosepackage("yearly") would set, so continue works
        // before any card is tapped.
        choosedpackage = getResources().getString(R.string.product_idfifty);

        // FIND CONSTRAINT LAYOUT WITH ID [ yearly - yearly package ]
        yearly = (ConstraintLayout) findViewById(R.id.subscription_item_yearly);
        // FIND CONSTRAINT LAYOUT WITH ID [ monthly - monthly package ]
        monthly = (ConstraintLayout) findViewById(R.id.subscription_item_monthly);

        offer_details_container = (ConstraintLayout) findViewById(R.id.offer_details_container);
        value_tag_label = (AppCompatTextView) findViewById(R.id.value_tag_label);

        // CALL METHOD "billingSetup" TO CHECK IF BILLING IS READY
        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        billingSetup();

        // CALL METHOD "choosepackage" ON CLICK OF yearly LAYOUT WITH PARAM "yearly"
        yearly.setOnClickListener(v -> choosepackage("yearly"));

        // CALL METHOD "choosepackage" ON CLICK OF monthly LAYOUT WITH PARAM "monthly"
        monthly.setOnClickListener(v -> choosepackage("monthly"));

        // CALL METHOD "purchase" ON CLICK OF PURCHASE BUTTON
        btnPurchase = findViewById(R.id.continue_btn);
        btnPurchase.setOnClickListener(v -> purchase());

        imageViewClose = (ImageView) findViewById(R.id.close_btn);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    // STEP 4: HANDLE PURCHASE - THIS IS CALLED AFTER SUCCESSFUL TRANSACTION,
    private void handlePurchase(String purchaseToken) {
        // The purchase is acknowledged using the token from the first purchased item in
        // purchasesUpdatedListener.
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener =
                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        // On a failed acknowledgement only a log line is written; no diamonds are
                        // credited and the screen stays open.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            Log.v("CHECKBILLING","acknowledge failed");
                            return;
                        }
                        // credit the diamonds for the chosen product and close
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                Log.v("CHECKBILLING","acknowledged");
                                setResult(RESULT_OK);

                                // choosedpackage is compared with literal product ids. For
                                // example, a stored count of 5 becomes 15 for the first id and 55
                                // for the second. A value matching neither id credits nothing but
                                // still returns RESULT_OK.
                                if (choosedpackage.equals("com.elrotec.picsmaster.inappfirstai")) {
                                    int diamond = Preference.getDiamonds(getApplicationContext());
                                    Preference.setDiamonds(getApplicationContext(), diamond + 10);
                                }
                                if (choosedpackage.equals("com.elrotec.picsmaster.inappsecondai")) {
                                    int diamond = Preference.getDiamonds(getApplicationContext());
                                    Preference.setDiamonds(getApplicationContext(), diamond + 50);
                                }
                                finish();
                            }
                        };
                        thread.start();
                    }
                };
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener
        );

    }

    // STEP 2: MAKE PURCHASE FUNCTION
    private void makePurchase(ProductDetails skuDetails) {
        // The flow carries exactly one product, the details returned by queryProduct for the
        // current selection.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetails)
                        .setOfferToken("")
                        .build())
        ).build();

        Log.v("CHECKBILLING","makePurchase");
        billingClient.launchBillingFlow(this, billingFlowParams);

    }

    // STEP 1: PURCHASE FUNCTION
    private void purchase() {
        // The current choosedpackage is passed on, so the product bought is whichever card was
        // selected when continue was tapped.
        queryProduct(choosedpackage);
    }

    // STEP - QUERY PRODUCT
    private void queryProduct(String productId) {
        Log.v("CHECKBILLING","clicked");
        // The product is queried as an INAPP (one-time) type, matching the consume step after
        // purchase.
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productId)
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                Log.v("CHECKBILLING",billingResult.toString());
                Log.e("CHECKBILLING", productId + ": " + list.toString());
                // When details come back, the first entry starts the billing flow; an empty list
                // closes the screen and shows an unavailability toast.
                if(list.size()>0){
                    makePurchase(list.get(0));
                }
                else {
                    Log.e("CHECKBILLING", "onProductDetailsResponse: No products");
                    finish();
                    Toast.makeText(BuyDiamondActivity.this, "Sorry, this subscription is currently unavailable", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

}
