package com.galrevel.life_sound.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static ApiService service;

    /**
     * synchronized so concurrent first calls build only one Retrofit; every later call returns the
     * same instance.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            // The life_sound.base_url system property can override the URL. Retrofit rejects a
            // base URL that does not end with a slash.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("life_sound.base_url", "https://app-backend.example/admin/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    // On a device Retrofit already calls back on the main thread; under Robolectric (JVM) it would use OkHttp's threads.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            service = retrofit.create(ApiService.class);
        }
        return service;
    }
}
