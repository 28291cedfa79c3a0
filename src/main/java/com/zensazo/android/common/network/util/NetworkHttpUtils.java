/*
 * Helpers used around OkHttp calls: adding query parameters to a URL and passing a response's Date
 * header to ServerTimeSync. Both first check httpUrl.g() or request.url().g() against sets
 * supplied by NetworkManager.
 */
package com.zensazo.android.common.network.util;

import com.zensazo.android.common.network.NetworkManager;
import com.zensazo.android.common.network.prefs.ServerTimeSync;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkHttpUtils {

    /**
     * Returns a new HttpUrl and leaves the input unchanged; paramsMap must not be null, and
     * parameters are added in its iteration order.
     */
    public static HttpUrl appendParams(HttpUrl httpUrl, Map<String, String> paramsMap) {
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            builder.a(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * Returns null, not the input URL, when the URL is not in the set or there are no extra
     * params, so callers must keep using the original.
     */
    public static HttpUrl addExtraParams(HttpUrl httpUrl) {
        Set<String> urls = NetworkManager.getInstance().getExtraParamHosts();
        if (!CollectionUtils.isEmpty(urls) && urls.contains(httpUrl.g())) {
            Map<String, String> extraParams = NetworkManager.getInstance().getExtraParams();
            if (!CollectionUtils.isEmpty(extraParams)) {
                return appendParams(httpUrl, extraParams);
            }
        }
        return null;
    }

    /**
     * getServerTimeHosts must not return null, since it is not checked here; a non-positive time
     * from getHeaderTime is ignored by syncFromServer.
     */
    public static void recordServerDate(Request request, Response response) {
        if (NetworkManager.getInstance().getServerTimeHosts().contains(request.url().g())) {
            long serverTime = ClickClosure.getHeaderTime(response, "Date");
            ServerTimeSync.getInstance().syncFromServer(serverTime);
        }
    }

}
