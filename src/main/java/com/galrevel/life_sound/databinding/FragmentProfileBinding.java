/*
 * Looks up the thirteen views of the profile screen once, in the constructor, and keeps them in
 * public final fields. Nothing here binds data, so any text, image or switch state must be set by
 * the code that holds the binding.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.galrevel.life_sound.R;

/** Stands for the class that the data binding compiler generates for layout/fragment_profile.xml. */
public abstract class FragmentProfileBinding extends ViewOnlyBinding {
    public final ImageView imgEdit;
    public final ImageView imgProfile;
    public final ImageView imgSearch;
    public final LinearLayout loutDeleteAccount;
    public final LinearLayout loutLanguage;
    public final FrameLayout loutLoader;
    public final LinearLayout loutLogout;
    public final LinearLayout loutPrivacy;
    public final LinearLayout loutPro;
    public final LinearLayout loutRateUs;
    public final SwitchCompat switchNoti;
    public final TextView tvForPro;
    public final TextView tvFullAme;

    /**
     * The superclass constructor tags the root before these lookups run. The lookups are
     * independent of one another, so their order does not matter.
     */
    protected FragmentProfileBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgEdit = root.findViewById(R.id.img_edit);
        imgProfile = root.findViewById(R.id.img_profile);
        imgSearch = root.findViewById(R.id.img_search);
        loutDeleteAccount = root.findViewById(R.id.lout_delete_account);
        loutLanguage = root.findViewById(R.id.lout_language);
        loutLoader = root.findViewById(R.id.lout_loader);
        loutLogout = root.findViewById(R.id.lout_logout);
        loutPrivacy = root.findViewById(R.id.lout_privacy);
        loutPro = root.findViewById(R.id.lout_pro);
        loutRateUs = root.findViewById(R.id.lout_rate_us);
        // The field is typed SwitchCompat, so the view with this id must be that class or a
        // subclass. Otherwise the cast in the assignment throws a ClassCastException when the
        // binding is built.
        switchNoti = root.findViewById(R.id.switch_noti);
        tvForPro = root.findViewById(R.id.tv_for_pro);
        tvFullAme = root.findViewById(R.id.tv_full_ame);
    }
}
