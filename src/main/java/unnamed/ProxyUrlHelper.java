/*
 * Turns a media URL into one served through a local caching proxy, with a single proxy server
 * shared by the whole process.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

public class ProxyUrlHelper {

    /**
     * Built once at class load with the application context from Utils.
     */
    private static HttpProxyCacheServer proxyServer = new HttpProxyCacheServer(Utils.getApp());

    public static String getProxyUrl(String originalUrl) {
        // Null or empty input returns an empty string without touching the proxy server.
        if(TextUtils.isEmpty(originalUrl)){
            return "";
        }
        return proxyServer.getProxyUrl(originalUrl);
    }



}
