/*
 * Declares the backend calls for Retrofit. Each sends the same key header and returns a Call that
 * does nothing until it is executed or enqueued. Callers get the service from RetrofitClient,
 * whose Gson converter turns each response body into the model type named in the Call.
 */
package com.galrevel.life_sound.retrofit;

import com.galrevel.life_sound.modal.home.HomePage;
import com.galrevel.life_sound.modal.sound.Sound;
import com.galrevel.life_sound.modal.subscriprion.Subscription;
import com.galrevel.life_sound.modal.user.User;
import com.galrevel.life_sound.modal.video.Videos;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("subscription")
    Call<Subscription> fetchAllSubscription(@Header("key") String key);

    @GET("home")
    Call<HomePage> getHomePageData(@Header("key") String key);

    @POST("increase-play")
    Call<HomePage> increasePlay(@Header("key") String key, @Query("sound_id") int soundId);

    @GET("background-video")
    Call<Videos> getOneBackgroundVideo(@Header("key") String key, @Query("category_id") String categoryId);

    /**
     * The JsonObject body is serialized by the same Gson converter. Its fields must therefore
     * match what the favourite endpoint expects, since no request model checks them.
     */
    @POST("favourite")
    Call<Sound> fetchFavouriteProducts(@Header("key") String key, @Body JsonObject body);

    @POST("delete-account")
    Call<HomePage> deleteAccount(@Header("key") String key, @Query("user_id") int userId);

    /**
     * Fullname and email are query parameters on a POST, so they travel in the URL and the request
     * has no body.
     */
    @POST("login")
    Call<User> login(@Header("key") String key, @Query("fullname") String fullname, @Query("email") String email);
}
