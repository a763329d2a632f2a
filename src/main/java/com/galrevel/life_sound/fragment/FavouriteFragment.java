/*
 * Shows the user's favourite sounds. On every resume it sends the favourite ids kept by
 * SessionManager to the server, fills CategoryMusicAdapter with the returned items and switches
 * between the list and a no-data message. Tapping an item queues the whole list at that position
 * in the player service's online player and opens MusicPlayActivity with the tapped item as JSON.
 * The adapter's item callback drops an item locally after passing its id to the session manager.
 * onCreateView must set up the session manager and adapter before onResume triggers the fetch.
 */
package com.galrevel.life_sound.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.activity.MusicPlayActivity;
import com.galrevel.life_sound.activity.SearchActivity;
import com.galrevel.life_sound.adapter.CategoryMusicAdapter;
import com.galrevel.life_sound.base.BaseFragment;
import com.galrevel.life_sound.databinding.FragmentFavouriteBinding;
import com.galrevel.life_sound.modal.sound.Sound;
import com.galrevel.life_sound.retrofit.RetrofitClient;
import com.galrevel.life_sound.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    FragmentFavouriteBinding binding;
    /**
     * Created once per fragment instance; each onCreateView attaches it to the new RecyclerView
     * and sets its handlers again.
     */
    CategoryMusicAdapter adapter=new CategoryMusicAdapter();
    SessionManager sessionManager;
    /**
     * Holds the last non-null list returned by the server.
     */
    private List<Sound.DataItem> soundList=new ArrayList<>();

    private String mParam1;
    private String mParam2;

    public FavouriteFragment() {
        // Required empty public constructor
    }

    public static FavouriteFragment newInstance(String param1, String param2) {
        FavouriteFragment fragment = new FavouriteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
         binding= DataBindingUtil.inflate(inflater, R.layout.fragment_favourite, container, false);
         initView();
         initListener();
        return binding.getRoot();
    }

    private void initView() {
        // Must run before onResume, because fetchFavouriteItems reads the favourite ids from this
        // session manager.
        sessionManager=new SessionManager(getActivity());
        adapter.setType(1);
        binding.recyclerview.setAdapter(adapter);
    }

    private void initListener() {
        // The player gets the whole list and the tapped index, while the activity gets only the
        // tapped item as JSON under player_data. If the service is still null after
        // initPlayerService, the queue is skipped but the screen still opens.
        adapter.setOnSoundClick(((pos, list) -> {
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
        // The item's id is passed to saveFavouriteItem and the item is dropped from the shown list
        // at once, without a new request. Removing the last item swaps the list for the no-data
        // message.
        adapter.onItemClick=(model)-> {
            sessionManager.saveFavouriteItem(String.valueOf(model.getId()));
            adapter.getmList().remove(model);
            adapter.notifyDataSetChanged();
            if (adapter.getmList().isEmpty()) {
                binding.recyclerview.setVisibility(View.GONE);
                binding.tvNoData.setVisibility(View.VISIBLE);
            }
        };
        binding.imgSearch.setOnClickListener((view)-> {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });
    }

    /**
     * Sends the stored ids as a body of the form {"ids": [...]}, in the order the session manager
     * returns them; with no stored ids an empty array is sent.
     */
    private void fetchFavouriteItems() {
        JsonObject jsonObject=new JsonObject();
        JsonArray jsonArray=new JsonArray();
        for (int i=0;i<sessionManager.getFavouriteItem().size();i++) {
            jsonArray.add(sessionManager.getFavouriteItem().get(i));
        }
        jsonObject.add("ids",jsonArray);
        Call<Sound> call= RetrofitClient.getService().fetchFavouriteProducts("123",jsonObject);
        call.enqueue(new Callback<Sound>() {
            @Override
            public void onResponse(Call<Sound> call, Response<Sound> response) {
                Sound model=response.body();
                // A null body or null data leaves the current list and visibility unchanged and
                // shows the failure message; only a non-null list switches between the list and
                // the empty message.
                if (model!=null&&model.getData()!=null) {
                    soundList=model.getData();
                    if (!model.getData().isEmpty()) {
                        adapter.updateData(soundList);
                        binding.recyclerview.setVisibility(View.VISIBLE);
                        binding.tvNoData.setVisibility(View.GONE);
                    } else {
                        binding.recyclerview.setVisibility(View.GONE);
                        binding.tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Reuses the failure path, so an empty reply shows the same toast as a network
                    // error.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<Sound> call, Throwable t) {
                // The reply can arrive after the fragment is detached, so the toast is skipped
                // then.
                if (getActivity()!=null) {
                    Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so the list matches the ids stored at the moment the user
        // returns to this screen.
        fetchFavouriteItems();
    }
}
