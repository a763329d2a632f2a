/*
 * Collects the player screen's thirteen views by id from the root, in its constructor. These cover
 * the background and main images, the back, premium, play, next and previous icons, the like
 * button, the seek bar and the four texts for category, title, current time and total time. The
 * fields are final and set once, so a binding serves only the view tree it was built from, and a
 * lookup gives null when the layout lacks that id.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galrevel.life_sound.R;
import com.like.LikeButton;

/** Stands for the class that the data binding compiler generates for layout/activity_music_play.xml. */
public abstract class ActivityMusicPlayBinding extends ViewOnlyBinding {
    public final ImageView imgBack;
    public final ImageView imgBg;
    public final ImageView imgMain;
    public final ImageView imgPremium;
    public final ImageView imgPlay;
    public final ImageView ivNext;
    public final ImageView ivPrevious;
    public final LikeButton likebtn;
    public final SeekBar materialSeekBar;
    public final TextView tvCatTitle;
    public final TextView tvCurrentTime;
    public final TextView tvTitle;
    public final TextView tvTotalTime;

    protected ActivityMusicPlayBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        imgBg = root.findViewById(R.id.img_bg);
        imgMain = root.findViewById(R.id.img_main);
        imgPremium = root.findViewById(R.id.img_premium);
        imgPlay = root.findViewById(R.id.img_play);
        ivNext = root.findViewById(R.id.iv_next);
        ivPrevious = root.findViewById(R.id.iv_previous);
        likebtn = root.findViewById(R.id.likebtn);
        materialSeekBar = root.findViewById(R.id.material_seek_bar);
        tvCatTitle = root.findViewById(R.id.tv_cat_title);
        tvCurrentTime = root.findViewById(R.id.tv_current_time);
        tvTitle = root.findViewById(R.id.tv_title);
        tvTotalTime = root.findViewById(R.id.tv_total_time);
    }
}
