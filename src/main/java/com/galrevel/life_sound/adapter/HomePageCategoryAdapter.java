/*
 * Builds a two-level list: the outer adapter holds categories, and each holder owns one nested
 * HomePageMusicAdapter attached to its RecyclerView once, at creation. On bind the holder writes
 * the category title, passes down the outer OnSoundClick and gives the nested adapter that
 * category's sounds. A tap in any nested row therefore reaches the same callback.
 */
package com.galrevel.life_sound.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.life_sound.R;
import com.galrevel.life_sound.databinding.ItemHomepageCategoryBinding;
import com.galrevel.life_sound.extension.CallBack;
import com.galrevel.life_sound.modal.home.HomePage;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per category: its title and its sounds through a HomePageMusicAdapter that gets the same
 * OnSoundClick.
 */
public class HomePageCategoryAdapter extends RecyclerView.Adapter<HomePageCategoryAdapter.CategoryViewHolder> {
    private List<HomePage.CategoryItem> mList = new ArrayList<>();
    private CallBack.OnSoundClick onSoundClick;

    public void setOnSoundClick(CallBack.OnSoundClick onSoundClick) {
        this.onSoundClick = onSoundClick;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homepage_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.setModal(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps the caller's list and rebinds every row, which also refills each nested adapter.
     */
    public void updateData(List<HomePage.CategoryItem> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ItemHomepageCategoryBinding binding;
        /**
         * Created once per holder and kept across recycling; rebinding only swaps its data, not
         * the adapter itself.
         */
        HomePageMusicAdapter musicAdapter = new HomePageMusicAdapter();

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.rvMusic.setAdapter(musicAdapter);
        }

        public void setModal(int pos) {
            HomePage.CategoryItem categoryItem = mList.get(pos);
            binding.tvTitle.setText(categoryItem.getTitle());
            // Set again on every bind, so a listener assigned after the holder was created still
            // reaches recycled rows.
            musicAdapter.setOnSoundClick(onSoundClick);
            musicAdapter.updateData(categoryItem.getSounds());
        }
    }
}
