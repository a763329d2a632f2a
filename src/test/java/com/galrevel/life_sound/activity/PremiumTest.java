/*
 * Robolectric tests for the subscription plans and for the billing callbacks that make a user
 * premium. openPlans fetches the plans from the backend, stores them as JSON under the "plans"
 * session key and then builds PurchasePremiumActivity, whose cards show prices from them. The
 * tests then call the activity's MyPlayStoreBilling directly with BillingResults and Purchases
 * built in the test. purchase builds a Purchase from a JSON string holding a given purchaseState
 * and acknowledged flag, with an empty signature.
 */
package com.galrevel.life_sound.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.galrevel.life_sound.Host;
import com.galrevel.life_sound.modal.subscriprion.Subscription;
import com.galrevel.life_sound.retrofit.RetrofitClient;
import com.galrevel.life_sound.utils.MyPlayStoreBilling;
import com.galrevel.life_sound.utils.SessionManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * Built on the application context; openPlans writes the plans through it before the activity
     * is built.
     */
    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    private PurchasePremiumActivity openPlans() throws Exception {
        // This has to run before buildActivity, because the plan cards take their prices from the
        // saved list.
        session.saveStringValue("plans", new Gson().toJson(RetrofitClient.getService().fetchAllSubscription("123").execute().body().getData()));
        return Robolectric.buildActivity(PurchasePremiumActivity.class).setup().get();
    }

    private static Purchase purchase(int state, boolean acknowledged) throws Exception {
        // The tests treat purchaseState 0 as bought and 4 as pending.
        return new Purchase("{\"purchaseState\":" + state + ",\"acknowledged\":" + acknowledged + ",\"purchaseToken\":\"token\"}", "");
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Test
    public void mainActivitySavesThePlansAndStaysUnpaid() {
        Robolectric.buildActivity(MainActivity.class).setup();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("life_sound", 0);
        // The isPremium key is written after MainActivity starts, so the test waits until the
        // "life_sound" preferences file contains it before reading anything.
        Host.waitFor(() -> prefs.contains("isPremium"));
        List<Subscription.DataItem> plans = new Gson().fromJson(session.getStringValue("plans"), new TypeToken<List<Subscription.DataItem>>() {
        }.getType());
        // The plans keep backend order: monthly first and yearly second, identified by the Play
        // product id in getAndroid.
        assertEquals("life_sound_monthly", plans.get(0).getAndroid());
        assertEquals("life_sound_yearly", plans.get(1).getAndroid());
        assertFalse(session.isPremium());
    }

    @Test
    public void plansShowTheirPricesAndACardAsksBillingForItsProduct() throws Exception {
        PurchasePremiumActivity activity = openPlans();
        assertEquals("$4.99", activity.binding.tvMonthPrice.getText().toString());
        assertEquals("$39.99", activity.binding.tvYearPrice.getText().toString());
        List<String> asked = new ArrayList<>();
        // Replaces the billing helper with one whose startPurchase only records the product id and
        // type, so the card clicks can be checked without a purchase flow.
        activity.myPlayStoreBilling = new MyPlayStoreBilling(activity, new MyPlayStoreBilling.OnPurchaseComplete() {
            @Override
            public void onPurchaseResult(boolean isSuccess) {
            }

            @Override
            public void onConnected(boolean isSuccess) {
            }
        }) {
            @Override
            public void startPurchase(String productId, String skuType, boolean isConsumable) {
                asked.add(productId + " " + skuType);
            }
        };
        activity.binding.cardMonthly.performClick();
        activity.binding.cardYearly.performClick();
        // Both cards ask for a subscription ("subs"), each with its own product id.
        assertEquals(List.of("life_sound_monthly subs", "life_sound_yearly subs"), asked);
    }

    @Test
    public void aPurchaseMakesTheUserPremiumAndRestartsTheApp() throws Exception {
        PurchasePremiumActivity activity = openPlans();
        // An OK result with an acknowledged, purchased item makes the user premium, starts
        // SplashActivity and finishes the plans screen.
        activity.myPlayStoreBilling.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), List.of(purchase(0, true)));
        assertTrue(session.isPremium());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noStoreCancelledPendingOrUnacknowledgedPurchasesLeaveTheUserUnpaid() throws Exception {
        PurchasePremiumActivity activity = openPlans();
        // No subscription is running at the start. A cancel with a null list, a pending purchase
        // and an unacknowledged purchased one are then delivered in turn, and none of them may
        // make the user premium or close the screen.
        assertFalse(activity.myPlayStoreBilling.isSubscriptionRunning());
        activity.myPlayStoreBilling.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        activity.myPlayStoreBilling.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), List.of(purchase(4, false)));
        activity.myPlayStoreBilling.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), List.of(purchase(0, false)));
        // A card click afterwards, this time through the activity's own billing helper, also
        // leaves the flag unset.
        activity.binding.cardMonthly.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(session.isPremium());
        assertFalse(activity.isFinishing());
    }
}
