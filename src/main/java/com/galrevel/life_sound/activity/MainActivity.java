/*
 * Hosts the app's five tab screens in a ViewPager linked to a bottom bar. On creation it asks the
 * server for subscription plans, saves them as JSON in the session, and then starts Play Store
 * billing to record whether a subscription is running. onCreate lays the window out under the
 * status bar and calls fetchSubscriptionDetails before initView. Because the plans arrive later on
 * a callback, billing starts only after they load, while the tabs are built straight away. Tab
 * order follows the layout direction of the saved language, and prettyCount is a static helper
 * that shortens large counts with a suffix.
 */
package com.galrevel.life_sound.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.adapter.Fragment_PagerAdapter;
import com.galrevel.life_sound.base.BaseActivity;
import com.galrevel.life_sound.databinding.ActivityMainBinding;
import com.galrevel.life_sound.fragment.ArticleFragment;
import com.galrevel.life_sound.fragment.CategoryFragment;
import com.galrevel.life_sound.fragment.FavouriteFragment;
import com.galrevel.life_sound.fragment.HomeFragment;
import com.galrevel.life_sound.fragment.ProfileFragment;
import com.galrevel.life_sound.modal.subscriprion.Subscription;
import com.galrevel.life_sound.retrofit.RetrofitClient;
import com.galrevel.life_sound.utils.MyPlayStoreBilling;
import com.galrevel.life_sound.utils.SessionManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    ActivityMainBinding binding;
    private ArrayList<Fragment> fragments;
    private List<Subscription.DataItem> subscriptions=new ArrayList<>();
    MyPlayStoreBilling myPlayStoreBilling;
    SessionManager sessionManager;

    /**
     * Picks the suffix from the digit count: floor(log10) divided by 3 gives the suffix index. For
     * example, 1500 gives log 3, base 1, value2 1.5 and the result "1.5k", while 999 has log 2 and
     * takes the grouped branch as "999". A null number throws inside the try, and the catch
     * returns String.valueOf(number).
     */
    public static String prettyCount(Number number) {
        try {
            char[] suffix = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
            long numValue = number.longValue();
            // The floor of log10 is one less than the digit count. For zero, -Infinity casts to
            // Integer.MIN_VALUE; for negatives, NaN casts to 0. Both cases fail the value >= 3
            // test and are printed grouped.
            int value = (int) Math.floor(Math.log10(numValue));
            int base = value / 3;
            // The base < suffix.length check keeps suffix[base] within the seven entries.
            if (value >= 3 && base < suffix.length) {
                // Example: 1,234,567 gives base 2 and value2 1.234567. rint(12.34567) is 12, and
                // 12 % 10 is 2, so the one-decimal form "1.2M" is used.
                double value2 = (double) numValue / Math.pow(10, base * 3);
                if (String.valueOf(value2).contains(".")) {
                    // A value whose one decimal rounds to 0 is shown without it, e.g. 12k, not 12.0k.
                    if (Math.rint(value2 * 10) % 10 == 0)
                    {
                        return new DecimalFormat("#0").format(value2) + suffix[base];
                    } else
                        return new DecimalFormat("#0.0").format(value2) + suffix[base];
                } else {
                    return new DecimalFormat("#0").format(value2) + suffix[base];
                }
            } else {
                // Counts under 1000 are printed with locale grouping and no suffix.
                return new DecimalFormat("#,##0").format(numValue);
            }
        } catch (Exception e) {
            return String.valueOf(number);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getWindow().getDecorView();
        // Keeps the left, right and bottom system insets but zeroes the top one. Content then
        // extends under the status bar, which is made transparent below.
        rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0, defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
            }
        });
        // Asks for insets to be dispatched now, so the listener applies to the first layout and
        // not only to later inset changes.
        ViewCompat.requestApplyInsets(rootView);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);


        sessionManager = new SessionManager(MainActivity.this);
        // The reply is asynchronous, so initView runs and the tabs appear before the plans or
        // billing state are known.
        fetchSubscriptionDetails();
        initView();
    }

    private void fetchSubscriptionDetails() {
        RetrofitClient.getService().fetchAllSubscription("123").enqueue(new Callback<Subscription>() {
            @Override
            public void onResponse(Call<Subscription> call, Response<Subscription> response) {
                if (response.body()!=null){
                    Subscription subscription=response.body();
                    subscriptions=subscription.getData();
                    // Stored under "plans" for PurchasePremiumActivity to read back. Billing
                    // starts only after this save, so the premium flag is refreshed only when
                    // plans load.
                    sessionManager.saveStringValue("plans",new Gson().toJson(subscriptions));
                    initBilling();
                }
            }

            // On failure nothing is saved and billing is not started, so any earlier "plans" and
            // "isPremium" values stay as they were.
            @Override
            public void onFailure(Call<Subscription> call, Throwable t) {

            }
        });
    }

    /**
     * Creates the billing helper. When it connects, "isPremium" is overwritten with whether a
     * subscription is currently running, so a lapsed subscription clears the flag on the next
     * launch.
     */
    public void initBilling() {
        myPlayStoreBilling = new MyPlayStoreBilling(this, new MyPlayStoreBilling.OnPurchaseComplete() {
            @Override
            public void onPurchaseResult(boolean isSuccess) {

            }

            @Override
            public void onConnected(boolean isSuccess) {
                       if (myPlayStoreBilling.isSubscriptionRunning()){
                             sessionManager.saveBooleanValue("isPremium",true);
                       }
                       else
                       {
                           sessionManager.saveBooleanValue("isPremium",false);
                       }
            }
        });
    }


    private void initView() {
        fragments = new ArrayList<>();


        Locale locale = new Locale(sessionManager.getLanguage());
        // For a right-to-left language, the fragments and menu are built in reverse, putting Home
        // at index 4 to match a mirrored bar.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) {
            fragments.add(new ProfileFragment());
            fragments.add(new FavouriteFragment());
            fragments.add(new ArticleFragment());
            fragments.add(new CategoryFragment());
            fragments.add(new HomeFragment());
            binding.bottomBar.setItemMenuRes(R.menu.menu_rtl);
        } else {
            fragments.add(new HomeFragment());
            fragments.add(new CategoryFragment());
            fragments.add(new ArticleFragment());
            fragments.add(new FavouriteFragment());
            fragments.add(new ProfileFragment());
            binding.bottomBar.setItemMenuRes(R.menu.menu);
        }


        // With this behaviour only the visible page is moved to the resumed state; the other pages
        // stay started.
        Fragment_PagerAdapter adapter = new Fragment_PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);

        binding.viewpager.setAdapter(adapter);

        // In right-to-left order Home is the last page, so the bar and the pager are both moved to
        // index 4 to open on it.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) {
            binding.bottomBar.setItemActiveIndex(4);
            binding.viewpager.setCurrentItem(4);
        }

        // This listener and the page-change listener below keep the bar and the pager in step in
        // both directions. Returning true accepts the bar selection.
        binding.bottomBar.setOnItemSelectedListener(index -> {
            binding.viewpager.setCurrentItem(index);
            return true;
        });
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.bottomBar.setItemActiveIndex(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
