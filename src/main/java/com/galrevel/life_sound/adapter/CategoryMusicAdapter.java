/*
 * Turns a replaceable list of Sound.DataItem into rows, and each holder binds one position of
 * mList. A row tap hands the position and the whole current list to OnSoundClick. A tap on the
 * favourite icon passes only that item to the public onItemClick field.
 */
package com.galrevel.life_sound.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.activity.MainActivity;
import com.galrevel.life_sound.databinding.ItemCategoryMusicListBinding;
import com.galrevel.life_sound.extension.CallBack;
import com.galrevel.life_sound.modal.sound.Sound;

import java.util.ArrayList;
import java.util.List;

/**
 * Sound rows with picture, title, play count and premium badge. Type 1 is the favourites list,
 * whose rows show the favourite control that calls onItemClick.
 */
public class CategoryMusicAdapter extends RecyclerView.Adapter<CategoryMusicAdapter.MusicViewHolder> {
    private List<Sound.DataItem> mList = new ArrayList<>();
    private CallBack.OnSoundClick onSoundClick;
    private int type;
    public OnItemClick onItemClick;

    public interface OnItemClick {
        void onClick(Sound.DataItem model);
    }

    /**
     * Stores the mode without notifying, so call it before updateData; rows already on screen keep
     * their old favourite visibility until they are rebound. The default of 0 hides the icon.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnSoundClick(CallBack.OnSoundClick onSoundClick) {
        this.onSoundClick = onSoundClick;
    }

    public List<Sound.DataItem> getmList() {
        return mList;
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_music_list, parent, false);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        holder.setModal(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<Sound.DataItem> mList) {
        // Keeps the caller's list object itself and redraws every row; this same object is what
        // row taps hand to OnSoundClick.
        this.mList = mList;
        notifyDataSetChanged();
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {
        ItemCategoryMusicListBinding binding;

        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @SuppressLint("SetTextI18n")
        public void setModal(int pos) {
            Sound.DataItem dataItem = mList.get(pos);
            // The item's image path is appended to a fixed storage base URL before Glide loads it
            // into the thumbnail.
            Glide.with(itemView).load("https://media.example/admin/public/storage/" + dataItem.getImage()).into(binding.imgThumb);
            binding.tvTitle.setText(dataItem.getTitle());
            binding.tvPlays.setText(MainActivity.prettyCount(Integer.valueOf(dataItem.getPlays())) + itemView.getContext().getString(R.string.plays));
            // The badge follows the item's own type and is shown only for 1, whatever the
            // adapter's mode is.
            binding.imgPremium.setVisibility(dataItem.getType() == 1 ? View.VISIBLE : View.GONE);
            binding.imgFavourite.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            // Both listeners are set again on every bind because holders are recycled; each lambda
            // captures the item and position of this bind.
            binding.imgFavourite.setOnClickListener(view -> onItemClick.onClick(dataItem));
            binding.getRoot().setOnClickListener(view -> onSoundClick.onClick(pos, mList));
        }
    }
}
