/*
 * Builds the home screen from one server request: featured sounds fill a horizontally snapping
 * carousel, categories fill a second list and the first quote is shown. The fragment is its own
 * Runnable, posted on a Handler every 3000 ms to move the carousel one item forward and wrap to
 * the start. fetchHomePageData starts that loop, onResume posts it again once items exist, and
 * onDestroyView stops it. Taps in either list go through one shared handler that queues the list
 * in the player service and opens MusicPlayActivity.
 */
package com.galrevel.life_sound.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.google.gson.Gson;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.activity.MusicPlayActivity;
import com.galrevel.life_sound.activity.SearchActivity;
import com.galrevel.life_sound.adapter.FeaturedMusicAdapter;
import com.galrevel.life_sound.adapter.HomePageCategoryAdapter;
import com.galrevel.life_sound.base.BaseFragment;
import com.galrevel.life_sound.databinding.FragmentHomeBinding;
import com.galrevel.life_sound.modal.home.HomePage;
import com.galrevel.life_sound.modal.sound.Sound;
import com.galrevel.life_sound.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements Runnable{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    FragmentHomeBinding binding;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed the
     * fragment.
     */
    Handler handler=new Handler();
    FeaturedMusicAdapter featuredMusicAdapter=new FeaturedMusicAdapter();
    HomePageCategoryAdapter categoryAdapter=new HomePageCategoryAdapter();
    List<Sound.DataItem> featuredItems=new ArrayList<>();
    List<HomePage.QuotesItem> quotesItems=new ArrayList<>();
    List<HomePage.CategoryItem> categoryItems=new ArrayList<>();
    /**
     * Index the carousel last scrolled to. It lives on the fragment, so it survives view
     * recreation.
     */
    private int position=0;


    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding=DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        initView();
        initListener();
        fetchHomePageData();
    return binding.getRoot();
    }

    private void initListener() {
        // Queues the whole list at the tapped index in the online player when the service is
        // available, then opens the player screen with the tapped item as JSON.
        featuredMusicAdapter.setOnSoundClick(((pos, list) -> {
            if (getActivity() != null) {
                if (playerService == null) {
                    initPlayerService();
                }
                if (playerService != null && playerService.getOnlinePlayer() != null) {
                    playerService.getOnlinePlayer().setSongsItemsAndPosition(list, pos);
                }
            }
            startActivity(new Intent(getActivity(), MusicPlayActivity.class).putExtra("player_data", new Gson().toJson(list.get(pos))));
        }));
        // Must follow the call above: it copies the handler just set on the featured adapter, so
        // category taps behave the same way.
        categoryAdapter.setOnSoundClick(featuredMusicAdapter.getOnSoundClick());
    }

    private void fetchHomePageData() {
        // Posted before the reply arrives, so the first tick may find an empty adapter and simply
        // scroll to 0.
        handler.postDelayed(this, 3000);
        Call<HomePage> call= RetrofitClient.getService().getHomePageData("123");
        call.enqueue(new Callback<HomePage>() {
            @Override
            public void onResponse(Call<HomePage> call, Response<HomePage> response) {
                if (response.body()!=null) {
                    HomePage homePage=response.body();
                    featuredItems=homePage.getData().getFeatured();
                    quotesItems=homePage.getData().getQuotes();
                    categoryItems=homePage.getData().getCategory();
                    // Adapters are attached only when a reply has a body, so a failed load leaves
                    // both lists without adapters and only hides the loader.
                    binding.rvFeatured.setAdapter(featuredMusicAdapter);
                    featuredMusicAdapter.updateData(featuredItems);
                    // Makes the carousel settle on one whole item per scroll, which matches the
                    // one-step auto-advance in run.
                    PagerSnapHelper helper=new PagerSnapHelper();
                    helper.attachToRecyclerView(binding.rvFeatured);
                    binding.rvCategory.setAdapter(categoryAdapter);
                    categoryAdapter.updateData(categoryItems);
                    binding.loutLoader.setVisibility(View.GONE);
                    // Only the first quote is shown; an empty quote list shows none.
                    if (!quotesItems.isEmpty()) {
                        binding.tvQuote.setText(quotesItems.get(0).getQuotes());
                    }
                    Log.d("TAG", "onResponse: "+response);
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<HomePage> call, Throwable t) {
                binding.loutLoader.setVisibility(View.GONE);
                if (getActivity()!=null) {
                    Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        binding.imgSearch.setOnClickListener((view)-> {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });
    }

    @Override
    public void run() {
        // Steps forward and wraps after the last item: with 3 items the positions run 1, 2, 0, 1
        // and so on. With no items, getItemCount()-1 is -1, so position stays 0.
        if (position < featuredMusicAdapter.getItemCount()-1) {
            position=position+1;
        } else {
            position = 0;
        }
        binding.rvFeatured.smoothScrollToPosition(position);
        // Clearing all pending posts first leaves exactly one scheduled tick, even if onResume or
        // fetchHomePageData queued another.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 3000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the loop so it does not keep touching the binding after the view is gone; a new
        // view starts it again from fetchHomePageData.
        handler.removeCallbacks(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts another tick when items are loaded; a duplicate pending tick is cleared the next
        // time run executes.
        if (featuredMusicAdapter.getItemCount()!=0) {
            handler.postDelayed(this, 3000);
        }
    }
}
