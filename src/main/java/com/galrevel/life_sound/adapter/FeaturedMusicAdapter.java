/*
 * Inflates one featured card per item in mList and binds its picture and title. updateData swaps
 * in the caller's list and redraws every card, and each card's click reads the listener field at
 * tap time.
 */
package com.galrevel.life_sound.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.databinding.ItemFeaturedMusicBinding;
import com.galrevel.life_sound.extension.CallBack;
import com.galrevel.life_sound.modal.sound.Sound;

import java.util.ArrayList;
import java.util.List;

/**
 * Featured sounds on the home page; a tap goes to the OnSoundClick with the position and the list.
 */
public class FeaturedMusicAdapter extends RecyclerView.Adapter<FeaturedMusicAdapter.FeaturedViewHolder> {
    private List<Sound.DataItem> mList = new ArrayList<>();
    private CallBack.OnSoundClick onSoundClick;

    public CallBack.OnSoundClick getOnSoundClick() {
        return onSoundClick;
    }

    public void setOnSoundClick(CallBack.OnSoundClick onSoundClick) {
        this.onSoundClick = onSoundClick;
    }

    @NonNull
    @Override
    public FeaturedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_featured_music, parent, false);
        return new FeaturedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedViewHolder holder, int position) {
        holder.setModal(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stores the reference rather than a copy, so the list later passed to OnSoundClick is this
     * same object.
     */
    public void updateData(List<Sound.DataItem> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public class FeaturedViewHolder extends RecyclerView.ViewHolder {
        ItemFeaturedMusicBinding binding;

        public FeaturedViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Holders are recycled, so the card's image, title and click listener are set again on
         * every bind for the new position.
         */
        public void setModal(int pos) {
            Sound.DataItem dataItem = mList.get(pos);
            // The image path is joined to a fixed storage base URL before Glide loads it into the
            // thumbnail.
            Glide.with(itemView).load("https://media.example/admin/public/storage/" + dataItem.getImage()).into(binding.imgThumb);
            binding.tvTitle.setText(dataItem.getTitle());
            // The listener field is read only when the card is tapped, so setOnSoundClick may run
            // after binding; the position is the one captured at bind time.
            binding.getRoot().setOnClickListener(view -> onSoundClick.onClick(pos, mList));
        }
    }
}
