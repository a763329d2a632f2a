/*
 * Wraps a BillingClient whose purchase updates come back to this object. The constructor starts
 * the connection and reports readiness through onConnected. startPurchase looks up one product and
 * opens the store's flow, and onPurchasesUpdated then consumes or acknowledges each bought item
 * before reporting through onPurchaseResult. The isConsumable flag written by the most recent
 * startPurchase decides between consuming and acknowledging, so it must match the purchase whose
 * update arrives next. isSubscriptionRunning is a separate synchronous check that returns straight
 * away.
 */
package com.galrevel.life_sound.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * Play Billing: connects when built, tells whether a subscription is owned, and runs a purchase
 * through the store's billing flow.
 */
public class MyPlayStoreBilling implements PurchasesUpdatedListener {
    /**
     * Needed only for launchBillingFlow, which shows the store's screen over this activity.
     */
    private final Activity activity;
    private final OnPurchaseComplete onPurchaseComplete;
    private final BillingClient billingClient;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by startPurchase and read in handlePurchase. It is false by default, so an update
     * that arrives before any startPurchase on this object takes the acknowledge path.
     */
    private boolean isConsumable;

    /**
     * onConnected can fire more than once: true after setup, then false if the service later
     * disconnects.
     */
    public interface OnPurchaseComplete {
        void onPurchaseResult(boolean isSuccess);

        void onConnected(boolean isSuccess);
    }

    public MyPlayStoreBilling(Activity activity, OnPurchaseComplete onPurchaseComplete) {
        this.activity = activity;
        this.onPurchaseComplete = onPurchaseComplete;
        // setListener(this) routes every purchase update to onPurchasesUpdated, and the library's
        // builder requires enablePendingPurchases.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            // Reported on a later turn of the main looper: without a store the answer comes at once,
            // before the caller holds this object.
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK code counts as connected; any other response code reports false.
                handler.post(() -> onPurchaseComplete.onConnected(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK));
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect reports false. This object does not call startConnection again, so
                // later queries keep failing until a new instance is built.
                handler.post(() -> onPurchaseComplete.onConnected(false));
            }
        });
    }

    /**
     * Returns true as soon as one subscription is in the PURCHASED state; pending ones do not
     * count. A failed query, such as one made before the connection is ready, returns false
     * instead of throwing, so "not subscribed" and "could not ask" look the same.
     */
    public boolean isSubscriptionRunning() {
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || result.getPurchasesList() == null) {
            return false;
        }
        for (Purchase purchase : result.getPurchasesList()) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: startPurchase("p", SkuType.SUBS, false) asks for details of "p". If one comes back,
     * the store's flow opens and its outcome arrives later in onPurchasesUpdated. Otherwise
     * onPurchaseResult(false) is called at once.
     */
    public void startPurchase(String productId, String skuType, boolean isConsumable) {
        // Set before the asynchronous lookup so that handlePurchase sees it when the purchase
        // update arrives.
        this.isConsumable = isConsumable;
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(productId)).setType(skuType).build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            // The request names a single product id, so only the first returned entry is used. An
            // error code, a null list or an empty list all end in failure.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
            } else {
                onPurchaseComplete.onPurchaseResult(false);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled flow and any error both arrive here as one false result, and no purchase is
        // examined.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            onPurchaseComplete.onPurchaseResult(false);
            return;
        }
        // With several purchases in one update, onPurchaseResult is called once for each of them.
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Pending or unknown states report false right away, without consuming or acknowledging.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            onPurchaseComplete.onPurchaseResult(false);
        } else if (isConsumable) {
            // Consuming lets the same product be bought again. Success is reported only when the
            // consume call itself returns OK.
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    (result, token) -> onPurchaseComplete.onPurchaseResult(result.getResponseCode() == BillingClient.BillingResponseCode.OK));
        } else if (!purchase.isAcknowledged()) {
            // Acknowledgement happens once per purchase. A purchase already acknowledged skips the
            // call and reports success directly.
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    result -> onPurchaseComplete.onPurchaseResult(result.getResponseCode() == BillingClient.BillingResponseCode.OK));
        } else {
            onPurchaseComplete.onPurchaseResult(true);
        }
    }
}
