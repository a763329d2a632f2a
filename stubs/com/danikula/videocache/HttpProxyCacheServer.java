// Stand-in for AndroidVideoCache (com.danikula.videocache), not served by Maven Central.
// Plain stand-in: there is no local proxy server and no cache here, so getProxyUrl
// returns the address unchanged and the player streams it directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
