/*
 * Shows monthly and yearly plan prices from the "plans" JSON saved by MainActivity and starts a
 * Play Store subscription purchase for the card tapped. Index 0 is read as the monthly plan and
 * index 1 as the yearly one, so the stored list must hold both in that order. A successful
 * purchase saves "isPremium" and restarts the app at the splash screen.
 */
package com.galrevel.life_sound.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.base.BaseActivity;
import com.galrevel.life_sound.databinding.ActivityPurchasePremiumBinding;
import com.galrevel.life_sound.modal.subscriprion.Subscription;
import com.galrevel.life_sound.utils.MyPlayStoreBilling;
import com.galrevel.life_sound.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class PurchasePremiumActivity extends BaseActivity {

    ActivityPurchasePremiumBinding binding;

    MyPlayStoreBilling myPlayStoreBilling;
    SessionManager sessionManager;
    List<Subscription.DataItem> subscriptions=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getWindow().getDecorView();
        rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0, defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
            }
        });
        ViewCompat.requestApplyInsets(rootView);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));

        binding= DataBindingUtil.setContentView(this,R.layout.activity_purchase_premium);
        sessionManager=new SessionManager(PurchasePremiumActivity.this);

        String plan=sessionManager.getStringValue("plans");
        // A TypeToken carries the generic List<DataItem> type, which Gson cannot learn from a
        // plain class literal.
        subscriptions=new Gson().fromJson(plan,new TypeToken<List<Subscription.DataItem>>(){}.getType());

        // Each price label is the plan's currency string followed directly by its price.
        binding.tvYearPrice.setText(subscriptions.get(1).getCurrency()+subscriptions.get(1).getPrice());
        binding.tvMonthPrice.setText(subscriptions.get(0).getCurrency()+subscriptions.get(0).getPrice());

        binding.cardYearly.setOnClickListener(v->{
            // Passes the plan's Android product id with the "subs" purchase type.
            // myPlayStoreBilling is assigned by initBilling before onCreate returns, so it is set
            // before any tap can arrive.
            myPlayStoreBilling.startPurchase(subscriptions.get(1).getAndroid(),"subs",false);
        });
        binding.cardMonthly.setOnClickListener(v->{
           myPlayStoreBilling.startPurchase(subscriptions.get(0).getAndroid(),"subs",false);
        });
        binding.imgBack.setOnClickListener(view -> onBackPressed());
        initBilling();

    }

    private void initBilling() {
        myPlayStoreBilling = new MyPlayStoreBilling(PurchasePremiumActivity.this, new MyPlayStoreBilling.OnPurchaseComplete() {
            @Override
            public void onPurchaseResult(boolean isSuccess) {
                if (isSuccess) {
                    // The flag is saved before the splash screen is opened, so the new start sees
                    // premium at once.
                    sessionManager.saveBooleanValue("isPremium",true);
                    startActivity(new Intent(PurchasePremiumActivity.this,SplashActivity.class));
                    // finishAffinity removes this activity and the ones beneath it in the task, so
                    // screens opened before the purchase are not left on the back stack.
                    finishAffinity();
                }
            }

            @Override
            public void onConnected(boolean isSuccess) {

            }
        });

    }
}
