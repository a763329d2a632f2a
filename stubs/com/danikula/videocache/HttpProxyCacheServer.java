// Stand-in for AndroidVideoCache (com.danikula.videocache), not served by Maven Central.
// No local proxy server runs here: a file already in the cache folder (cacheDir/video-cache/
// host/path of the address) is played from there, and any other address is returned unchanged,
// so the player streams it directly.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;

    public HttpProxyCacheServer(Context context) {
        cacheRoot = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        Uri uri = Uri.parse(url);
        File cached = new File(cacheRoot, uri.getHost() + uri.getPath());
        // Unlike the library, an uncached address gets no local proxy address.
        return cached.isFile() ? Uri.fromFile(cached).toString() : url;
    }
}
