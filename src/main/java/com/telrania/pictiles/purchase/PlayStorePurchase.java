/*
 * buy opens a connection, then queries one subscription, then opens the purchase screen, with each
 * step running in the previous step's callback; any step that fails ends in notCompleted. The
 * purchase screen's result comes back in onPurchasesUpdated, because the constructor registers
 * this object as the client's listener. The first purchased item in that result wins: it is
 * recorded, acknowledged if needed and announced, and the method returns before reaching
 * notCompleted. Every toast goes through runOnUiThread, so it appears on the UI thread no matter
 * which thread delivers the callback.
 */
package com.telrania.pictiles.purchase;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.application.MyApplication;

import java.util.Collections;
import java.util.List;

/**
 * Buys a subscription product through Google Play Billing: connect, look the product up, launch
 * the purchase. A completed purchase stores "purchased" = 1 in the app's preferences, where
 * HomeActivity reads it, and sets HomeActivity.purchase; anything else tells the user that the
 * purchase did not complete.
 */
public class PlayStorePurchase implements PurchasesUpdatedListener {

    private final Activity activity;
    private final BillingClient billingClient;

    public PlayStorePurchase(Activity activity) {
        this.activity = activity;
        // setListener(this) routes every purchase result from this client to onPurchasesUpdated
        // below.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    public void buy(String productId) {
        // Each call to buy starts a connection; the product query is sent only after setup reports
        // OK.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    notCompleted();
                    return;
                }
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(productId))
                        .setType(BillingClient.SkuType.SUBS)
                        .build();
                // Only the first product found is offered. An error code, or a null or empty list
                // (for example, from an unknown product id), counts as not completed.
                billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK
                            || skuDetailsList == null || skuDetailsList.isEmpty()) {
                        notCompleted();
                        return;
                    }
                    billingClient.launchBillingFlow(activity,
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                notCompleted();
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // A pending purchase does not count, so a list that holds only pending items falls
                // through to notCompleted.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    activity.getSharedPreferences(MyApplication.MY_PREFS_NAME, Context.MODE_PRIVATE)
                            .edit().putInt("purchased", 1).apply();
                    HomeActivity.purchase = 1;
                    // Acknowledging tells Play the purchase was granted; Play refunds purchases
                    // that are never acknowledged.
                    if (!purchase.isAcknowledged()) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
                    }
                    activity.runOnUiThread(() -> Toast.makeText(activity, "You are a premium user now", Toast.LENGTH_SHORT).show());
                    return;
                }
            }
        }
        // Reached on any non-OK code (a user cancel included), on a null list, or when no item is
        // in the PURCHASED state.
        notCompleted();
    }

    private void notCompleted() {
        activity.runOnUiThread(() -> Toast.makeText(activity, "Purchase not completed, Try Again Later", Toast.LENGTH_SHORT).show());
    }
}
