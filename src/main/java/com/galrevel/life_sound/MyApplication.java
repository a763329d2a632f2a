/*
 * Holds one video cache proxy per application process. getProxy reaches the Application through
 * any Context, creates the proxy on the first call and returns that same instance afterwards.
 */
package com.galrevel.life_sound;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class MyApplication extends Application {
    private HttpProxyCacheServer proxy;

    /**
     * One proxy server per application, made on first use.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
