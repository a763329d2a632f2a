/*
 * Lets layouts set imageUrl and place_holder on an ImageView; Glide loads the path appended to a
 * fixed storage base URL and shows the placeholder until the image arrives.
 */
package com.galrevel.life_sound.extension;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

public class BindingAdapters {

    @SuppressLint("CheckResult")
    @BindingAdapter({"imageUrl", "place_holder"})
    public static void loadImage(ImageView view, String url, int placeHolder) {
        Glide.with(view).load("https://app-backend.example/admin/public/storage/"+url).placeholder(placeHolder).into(view);
    }
}
