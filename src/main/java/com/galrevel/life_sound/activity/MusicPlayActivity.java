/*
 * Shows one sound, passed as JSON in the "player_data" extra, with its title, category, cover
 * image, premium badge and like state. Playback runs through the inherited playerService and
 * playerListener. isNewData records whether the service's current track is this screen's sound.
 * The play-state, track-change and progress callbacks update the controls only while it is set, so
 * a screen opened on a sound other than the one playing keeps idle controls until play, next or
 * previous is pressed. Premium sounds play only for premium sessions; otherwise a purchase popup
 * appears. Going back shows an interstitial ad.
 */
package com.galrevel.life_sound.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.widget.SeekBar;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.galrevel.life_sound.MyApplication;
import com.galrevel.life_sound.R;
import com.galrevel.life_sound.base.BaseActivity;
import com.galrevel.life_sound.databinding.ActivityMusicPlayBinding;
import com.galrevel.life_sound.databinding.ItemPremiumPopupBinding;
import com.galrevel.life_sound.modal.home.HomePage;
import com.galrevel.life_sound.modal.sound.Sound;
import com.galrevel.life_sound.modal.video.Videos;
import com.galrevel.life_sound.retrofit.RetrofitClient;
import com.galrevel.life_sound.utils.SessionManager;
import com.galrevel.life_sound.utils.ads.MyInterstitialAds;
import com.galrevel.life_sound.utils.player.OnlinePlayer;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicPlayActivity extends BaseActivity {

    ActivityMusicPlayBinding binding;
    boolean isPlay = false;

    public static int id = -1;


    /**
     * The first track-change callback is skipped for redrawing, because initView has already drawn
     * the sound.
     */
    boolean isFirstTime = true;
    HttpProxyCacheServer proxy;
    SessionManager sessionManager;
    Sound.DataItem sound;
    MyInterstitialAds interstitialAds;
    private SimpleExoPlayer player;
    Videos.DataItem bgVideo;
    /**
     * True while the service's current track belongs to this screen. Every player callback checks
     * it before touching the controls.
     */
    boolean isNewData=false;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getWindow().getDecorView();
        rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0, defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
            }
        });
        ViewCompat.requestApplyInsets(rootView);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_music_play);
        // Created up front so onBackPressed can show the ad.
        interstitialAds=new MyInterstitialAds(MusicPlayActivity.this);

        initView();
        initListener();
    }

    private void initView() {

        // Image URLs are routed through the app's caching proxy before Glide loads them.
        proxy = MyApplication.getProxy(this);
        sessionManager = new SessionManager(this);

        Gson gson = new Gson();
        String json = getIntent().getStringExtra("player_data");
        // Rebuilds the sound item from the JSON extra passed by the calling screen.
        sound = gson.fromJson(json, Sound.DataItem.class);
        setSoundToUi(sound);
    }

    private void setSoundToUi(Sound.DataItem data) {

        if (data!=null) {
            binding.tvTitle.setText(data.getTitle());


            // Type 1 is also the value the play button treats as premium content.
            if (data.getType() == 1) {
                binding.imgPremium.setVisibility(View.VISIBLE);

            } else {
                binding.imgPremium.setVisibility(View.GONE);

            }
            binding.tvCatTitle.setText(data.getCategory().getTitle());


            if (data.getImage() != null) {
                String url = proxy.getProxyUrl("https://cdn.example/public/storage/" + data.getImage());
                // The background is decoded at only 10x10 pixels, so once scaled up it carries
                // just the rough colours of the cover.
                Glide.with(this).load(url).override(10, 10).into(binding.imgBg);
                Glide.with(this).load(url).into(binding.imgMain);
            }

        }

        // The heart is shown as liked when the stored favourites contain this sound's id as a
        // string.
        binding.likebtn.setLiked(sessionManager.getFavouriteItem().contains(String.valueOf(data.getId())));
    }


    private void initListener() {

        // Compares the service's current music id with this sound. If they match, the running
        // playback is this screen's, and callbacks may update the controls right away.
        isNewData=OnlinePlayer.currentMusicId==sound.getId();

        playerListener = new OnlinePlayer.PlayerListener() {
            @Override
            public void onPlayPause(Boolean isPlayingMain) {
                // A null state clears isNewData, so later callbacks are ignored until playback is
                // started again from this screen.
                if (isPlayingMain == null) {
                    isNewData=false;
                    binding.imgPlay.setImageResource(R.drawable.ic_play);
                } else {
                    Log.d("TAG", "onPlayPause: "+isPlayingMain);

                    if (isNewData){
                        isPlay=isPlayingMain;
                        binding.imgPlay.setImageResource(isPlay ? R.drawable.ic_pause : R.drawable.ic_play);

                    }
                }

            }


            @Override
            public void onNextPreviousMusicChange(boolean isNext, boolean isPrevious, Sound.DataItem dataItem) {

                Log.d("TAG", "onNextPreviousMusicChange: "+isNewData);
               if (isNewData) {
                   sound = dataItem;

                   // The icon follows the player's actual state, not a value passed in the
                   // callback.
                   isPlay = playerService.getOnlinePlayer().isPlaying();
                   binding.imgPlay.setImageResource(!isPlay ? R.drawable.ic_play : R.drawable.ic_pause);

                   if (isFirstTime) {
                       isFirstTime=false;
                   } else {
                       setSoundToUi(sound);
                   }
               }
            }

            @Override
            public void onProgressChanged(long duration, long progress) {
                // A report of zero duration and zero progress resets both labels to "00:00" and
                // the bar to zero, whether or not this screen owns the track.
                if (duration == 0 && progress == 0) {
                    binding.tvTotalTime.setText(convertMillisToHMmSs(0));
                    binding.tvCurrentTime.setText(convertMillisToHMmSs(0));
                    binding.materialSeekBar.setProgress(0);
                } else {
                    if (isNewData) {
                        // Whole-number percentage of the track. For example, 30,000 ms of 120,000
                        // ms gives 25.
                        long progressInPer = (progress * 100 / duration);
                        binding.tvTotalTime.setText(convertMillisToHMmSs(duration >= 0 ? duration : 0));
                        binding.tvCurrentTime.setText(convertMillisToHMmSs(progress));
                        binding.materialSeekBar.setProgress((int) progressInPer);
                    }

                }
            }
        };


        binding.ivNext.setOnClickListener(v -> {
            // Set before skipping so the track-change callback that follows is accepted, and the
            // screen switches to the new sound.
            isNewData=true;
            if (playerService!=null&&playerService.getOnlinePlayer()!=null)
                     playerService.getOnlinePlayer().nextPreviousSong(true);
        });
        binding.ivPrevious.setOnClickListener(view -> {
            isNewData=true;
            if (playerService!=null&&playerService.getOnlinePlayer()!=null)
                playerService.getOnlinePlayer().nextPreviousSong(false);
        });


        binding.materialSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback is paused while the thumb is dragged and resumed by the seek on
                // release.
                if (playerService != null) {
                    playerService.getOnlinePlayer().playPauseSong(false);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (playerService != null) {
                    // Passes the bar's value, the same percentage scale that onProgressChanged
                    // sets.
                    playerService.getOnlinePlayer().seekPlayer(seekBar.getProgress());

                }
            }
        });

        binding.ivPrevious.setOnClickListener(v -> {
            isNewData = true;
            if (playerService != null && playerService.getOnlinePlayer() != null)
                playerService.getOnlinePlayer().nextPreviousSong(false);
        });
        binding.imgBack.setOnClickListener(view -> onBackPressed());
        // Both callbacks pass the same id to saveFavouriteItem, so whether it adds or removes the
        // id is decided by that method.
        binding.likebtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                sessionManager.saveFavouriteItem(String.valueOf(sound.getId()));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                sessionManager.saveFavouriteItem(String.valueOf(sound.getId()));

            }
        });

        // Type 1 sounds play only when the session reports premium; otherwise the subscribe popup
        // appears instead.
        binding.imgPlay.setOnClickListener(v -> {
            if (sound.getType() == 1) {
                if (sessionManager.isPremium()) {
                    playMusic();
                } else {
                    showPremiumPopup();
                }
            } else {
                playMusic();
            }
        });
    }


    /**
     * Splits milliseconds into hours, minutes within the hour, and seconds within the minute. For
     * example, 3,725,000 ms gives "01:02:05", and 65,000 ms gives "01:05" because the hour is
     * dropped when it is zero.
     */
    public String convertMillisToHMmSs(long milliseconds) {
        long s = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - (TimeUnit.MILLISECONDS.toMinutes(milliseconds) * 60);
        long m = (TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)));
        long h = TimeUnit.MILLISECONDS.toHours(milliseconds);
        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }


    /**
     * If a player exists and this screen owns the track, isPlay is flipped and sent as a
     * play/pause toggle. Otherwise the service's pending song list is started at its pending
     * position, and a play is reported to the server.
     */
    private void playMusic() {
        if (playerService != null && playerService.getOnlinePlayer() != null) {

            if (playerService.getOnlinePlayer().player != null && isNewData) {
                // The local flag is flipped ahead of the player; the next onPlayPause callback
                // overwrites it with the real state.
                isPlay = !isPlay;
                playerService.getOnlinePlayer().playPauseSong(isPlay);

            } else {
                isNewData = true;
                playerService.getOnlinePlayer().playMusic(
                        playerService.getOnlinePlayer().getPendingSongsItems(),
                        playerService.getOnlinePlayer().getPendingSongsItems().get(playerService.getOnlinePlayer().getPendingPosition()),
                        playerService.getOnlinePlayer().getPendingPosition());

                // Counted only when playback starts fresh, not when an existing track is paused or
                // resumed.
                increasePlayApi();

            }
        }

    }

    private void increasePlayApi() {


        // The server reply is only logged; nothing on screen depends on it.
        RetrofitClient.getService().increasePlay("123", sound.getId()).enqueue(new Callback<HomePage>() {
            @Override
            public void onResponse(Call<HomePage> call, Response<HomePage> response) {
                if (response.body() != null) {
                    HomePage model = response.body();
                    Log.d("TAG", "onResponse: " + model.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HomePage> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The ad is requested after the activity has begun finishing, so it appears over whatever
        // screen is shown next.
        super.onBackPressed();
        interstitialAds.showAds();
    }


    /**
     * The dialog cannot be dismissed by back or an outside tap; only its two buttons close it.
     * Subscribe opens PurchasePremiumActivity first.
     */
    private void showPremiumPopup() {
        Dialog dialog = new Dialog(MusicPlayActivity.this);
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = LayoutInflater.from(MusicPlayActivity.this).inflate(R.layout.item_premium_popup, null, false);
        ItemPremiumPopupBinding itemPremiumPopupBinding = DataBindingUtil.bind(v);
        if (itemPremiumPopupBinding != null) {
            itemPremiumPopupBinding.btnSubscribe.setOnClickListener(v1 -> {
                startActivity(new Intent(MusicPlayActivity.this, PurchasePremiumActivity.class));
                dialog.dismiss();
            });
            itemPremiumPopupBinding.btnCancel.setOnClickListener(v1 -> dialog.dismiss());
            dialog.setContentView(v);
            dialog.setCancelable(false);
            dialog.show();
        }
    }


    private void callForbackgroundVideo() {
        // Stores the category's background video in bgVideo only when the reply holds data with a
        // non-empty video field.
        RetrofitClient.getService().getOneBackgroundVideo("123", String.valueOf(sound.getCategory().getId())).enqueue(new Callback<Videos>() {
            @Override
            public void onResponse(Call<Videos> call, Response<Videos> response) {
                if (response.body() != null) {
                    Videos videos = response.body();
                    if (videos.getData() != null && !videos.getData().getVideo().isEmpty()) {
                        bgVideo = videos.getData();

                    }
                }
            }

            @Override
            public void onFailure(Call<Videos> call, Throwable t) {

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // When the screen is hidden, the local ExoPlayer is paused and muted. onResume restarts it
        // still at volume 0.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.setVolume(0.0f);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.setVolume(0.0f);
            player.setPlayWhenReady(true);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Plain holder for a track id, a playing flag, and current and total times. The id starts at
     * -1 and the times at 0.
     */
    public static class CurrentPlayer {
        int mId = -1;
        boolean isPlaying = false;
        long currentTime = 0, totalTime = 0;

        public CurrentPlayer() {
        }

        public int getmId() {
            return mId;
        }

        public void setmId(int mId) {
            this.mId = mId;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }
    }

}
