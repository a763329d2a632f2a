/*
 * Shows Sound.DataItem entries as home-page cards. onCreateViewHolder inflates
 * item_homepage_music, and onBindViewHolder hands the position to the holder's setModal, which
 * reads that item from mList and fills the thumbnail, title, play count and premium badge.
 * updateData replaces the whole list and redraws every row. A tap passes the row position and the
 * current list to the OnSoundClick callback, so it must be set before rows are tapped.
 */
package com.galrevel.life_sound.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.activity.MainActivity;
import com.galrevel.life_sound.databinding.ItemHomepageMusicBinding;
import com.galrevel.life_sound.extension.CallBack;
import com.galrevel.life_sound.modal.sound.Sound;

import java.util.ArrayList;
import java.util.List;

public class HomePageMusicAdapter extends RecyclerView.Adapter<HomePageMusicAdapter.HomeMusicViewHolder> {
    private List<Sound.DataItem> mList = new ArrayList<>();
    private Activity activity;
    private int type;

    private String catName;

    public List<Sound.DataItem> getmList() {
        return mList;
    }

    public CallBack.OnSoundClick getOnSoundClick() {
        return onSoundClick;
    }

    public void setOnSoundClick(CallBack.OnSoundClick onSoundClick) {
        this.onSoundClick = onSoundClick;
    }

    private CallBack.OnSoundClick onSoundClick;

    @NonNull
    @Override
    public HomeMusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homepage_music, parent, false);
        return new HomeMusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeMusicViewHolder holder, int position) {
        holder.setModal(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<Sound.DataItem> mList) {
        // Keeps the caller's list reference as is, and notifyDataSetChanged rebinds every visible
        // row against it.
        this.mList = mList;
        notifyDataSetChanged();
    }


    public class HomeMusicViewHolder extends RecyclerView.ViewHolder {
        ItemHomepageMusicBinding binding;

        public HomeMusicViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @SuppressLint("SetTextI18n")
        public void setModal(int pos) {
            Sound.DataItem dataItem = mList.get(pos);
            // The item's image path is appended to a fixed media base address and loaded by Glide
            // into the thumbnail.
            Glide.with(itemView).load("https://media.example/admin/public/storage/" + dataItem.getImage()).into(binding.imgThumb);
            binding.tvTitle.setText(dataItem.getTitle());
            // Plays arrive as a string, and Integer.valueOf throws NumberFormatException during
            // binding if it is null or not numeric. MainActivity.prettyCount formats the number
            // before the localized plays label is appended.
            binding.tvPlays.setText(MainActivity.prettyCount(Integer.valueOf(dataItem.getPlays())) + itemView.getContext().getString(R.string.plays));
            // Type 1 marks a premium item; any other value hides the badge with GONE so it takes
            // no space.
            if (dataItem.getType() == 1) {
                binding.imgPremium.setVisibility(View.VISIBLE);
            } else {
                binding.imgPremium.setVisibility(View.GONE);
            }
            // The lambda captures pos at bind time, and each bind replaces the listener, so a
            // recycled view reports its newest position.
            binding.getRoot().setOnClickListener(view -> {
                onSoundClick.onClick(pos, mList);
            });
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }
}
