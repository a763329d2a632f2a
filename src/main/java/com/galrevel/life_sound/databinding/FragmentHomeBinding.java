/*
 * Holds the five views of the home screen: a search icon, a loader frame, two lists and a quote
 * line. Each is looked up by id under the root when the binding is built. The fields are final, so
 * they keep pointing at the same views for the binding's whole life.
 */
package com.galrevel.life_sound.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.life_sound.R;

/** Stands for the class that the data binding compiler generates for layout/fragment_home.xml. */
public abstract class FragmentHomeBinding extends ViewOnlyBinding {
    public final ImageView imgSearch;
    public final FrameLayout loutLoader;
    public final RecyclerView rvCategory;
    public final RecyclerView rvFeatured;
    public final TextView tvQuote;

    /**
     * Each lookup searches the whole tree under root, so ids must be unique within the inflated
     * layout; otherwise the first match found is the one kept.
     */
    protected FragmentHomeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgSearch = root.findViewById(R.id.img_search);
        loutLoader = root.findViewById(R.id.lout_loader);
        rvCategory = root.findViewById(R.id.rv_category);
        rvFeatured = root.findViewById(R.id.rv_featured);
        tvQuote = root.findViewById(R.id.tv_quote);
    }
}
