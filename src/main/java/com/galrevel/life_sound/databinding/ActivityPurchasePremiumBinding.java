/*
 * Finds the monthly and yearly plan CardViews, the two price TextViews and the back arrow in the
 * inflated root once, in the constructor. It keeps them as final fields, and any id missing from
 * the layout leaves that field null.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galrevel.life_sound.R;

/** Stands for the class that the data binding compiler generates for layout/activity_purchase_premium.xml. */
public abstract class ActivityPurchasePremiumBinding extends ViewOnlyBinding {
    public final CardView cardMonthly;
    public final CardView cardYearly;
    public final ImageView imgBack;
    public final TextView tvMonthPrice;
    public final TextView tvYearPrice;

    protected ActivityPurchasePremiumBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        cardMonthly = root.findViewById(R.id.card_monthly);
        cardYearly = root.findViewById(R.id.card_yearly);
        imgBack = root.findViewById(R.id.img_back);
        tvMonthPrice = root.findViewById(R.id.tv_month_price);
        tvYearPrice = root.findViewById(R.id.tv_year_price);
    }
}
