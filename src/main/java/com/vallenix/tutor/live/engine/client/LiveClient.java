/*
 * Process-wide singleton that creates a native live client in its constructor and offers it
 * Java-side services: logging, posting entries, OkHttp requests, a Base64 preference cache, ping,
 * and network type and signal readings. HTTP results come back asynchronously through
 * nativeOnHttpSuccess or nativeOnHttpFailed, tagged with the callbackId the caller supplied.
 * startMeasure starts a native network measurement at most once per network name.
 * createCommandClient and destroyCommandClient manage the native side of CommandClient.
 */
package com.vallenix.tutor.live.engine.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.vallenix.tutor.live.LiveAppConfig;
import com.vallenix.tutor.live.common.AppContextProvider;
import com.vallenix.tutor.live.common.helper.CachePrefHelper;
import com.vallenix.tutor.live.common.helper.NetworkHelper;
import com.vallenix.tutor.live.common.helper.NetworkState;
import com.vallenix.tutor.live.engine.NativeClient;
import com.vallenix.tutor.live.engine.Registry;
import com.vallenix.tutor.live.engine.command.CommandClient;
import com.vallenix.tutor.live.engine.lark.LarkClient;
import com.vallenix.tutor.live.engine.lark.data.BaseEntry;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.helper.PingRequest;
import com.vallenix.tutor.live.network.api.ApiClientProvider;
import com.bramenia.android.common.util.Base64Utils;
import com.bramenia.android.common.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LiveClient extends NativeClient {
    static {
        Registry.getInstance().registerLiveClient();
    }
    private static LiveClient instance = new LiveClient();
    private static FrogLogger debugLog = FrogLoggerFactory.create("live");
    private CachePrefHelper prefHelper;

    /**
     * Names of networks already measured. Entries are only added here, so a network name that has
     * been measured is skipped until the process restarts.
     */
    private List<String> measuredNet = new ArrayList<>();

    public static LiveClient getInstance() {
        return instance;
    }

    private LiveClient() {
        nativeCreate();
    }

    /**
     * Returns without measuring when the device is offline, when the live type is 0, or when the
     * current network name is already in measuredNet. Otherwise it records that name first and
     * then starts the native measurement with a fresh MeasureConfig snapshot.
     */
    public void startMeasure() {
        if (TextUtils.equals(NetworkHelper.getCurrentNetwork(), "offline")) {
            return;
        }
        if (LiveAppConfig.getInstance().getLiveType() == 0) {
            return;
        }
        if (measuredNet.contains(NetworkHelper.getCurrentNetwork()))
        {
            return;
        }
        measuredNet.add(NetworkHelper.getCurrentNetwork());
        LiveClient.getInstance().nativeMeasureStart(MeasureConfig.getNowMeasureConfig());
    }

    public void destroy() {
        nativeDestroy();
    }

    public long getLiveClient() {
        return nativeGetLiveClient();
    }

    /**
     * Levels 1 and 2 log as info, 3 as warning, and 4 and 5 as error. Any other level matches no
     * case and the message is dropped.
     */
    public void log(int level, String msg) {
        switch (level) {
            case 3:
                debugLog.warning("liveClient", msg);
                return;
            case 1:
            case 2:
                debugLog.info("liveClient", msg);
                return;
            case 4:
            case 5:
                debugLog.error("liveClient", msg);
                return;
        }
    }

    public void postEntry(BaseEntry entry) {
        LarkClient.getInstance().sendEntry(entry.toProto());
    }

    /**
     * Copies the given headers, builds an OkHttp request and enqueues it, so the method returns
     * before the request completes. The outcome is reported later to native code under callbackId.
     */
    public void executeHttpRequest(String url, int method, HttpHeader[] command, byte[] content, int msTimeout, final long callbackId) {
        Headers.Builder builder = new Headers.Builder();
        for (HttpHeader aCommand : command) {
            builder.add(aCommand.getName(), aCommand.getValue());
        }
        // The single-string form of add takes a "name:value" line, which OkHttp splits at the
        // colon.
        builder.add("Ignore-Common-Params:true");

        // The body is always typed as JSON; for GET and HEAD it is built but not sent.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
        String methodName = HttpMethod.nameFromValue(method);
        Request request = new Request.Builder()
                .url(url).headers(builder.build())
                .method(methodName, HttpMethod.isGet(method) || "HEAD".equals(methodName) ? null : body).build();
        Call call = ApiClientProvider.getHttpClient().newCall(request);

        // enqueue runs these callbacks on OkHttp's dispatcher threads, not the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public final void onFailure(Call arg0, IOException exception) {
                nativeOnHttpFailed(exception.toString(), callbackId);
            }

            @Override
            public final void onResponse(Call arg0, Response response) throws IOException {
                // Headers are copied by index, so repeated header names stay as separate entries
                // in their received order.
                int count = response.headers().size();
                HttpHeader[] headers = new HttpHeader[count];
                Headers hs = response.headers();
                for (int i = 0; i < count; i++) {
                    headers[i] = new HttpHeader(hs.name(i), hs.value(i));
                }
                byte[] data;
                try {
                    data = response.body().bytes();
                } catch (IOException e) {
                    nativeOnHttpFailed(e.toString(), callbackId);
                    return;
                }
                // Any status code that arrives with a readable body, 404 or 500 included, is
                // reported as success together with that code. Failure is reported only for
                // transport errors or a failed body read.
                nativeOnHttpSuccess(response.code(), headers, data, callbackId);
            }
        });

    }

    /**
     * Creates the "cacheExecutor" preference helper on first use and reuses it afterwards.
     */
    private CachePrefHelper getCacheExecutorPref() {
        if (prefHelper == null) {
            prefHelper = CachePrefHelper.create("cacheExecutor");
        }
        return prefHelper;
    }

    /**
     * Returns null when the key is absent or holds an empty string; otherwise it returns the
     * Base64-decoded bytes.
     */
    public byte[] readCacheToBuffer(String key) {
        String base64 = getCacheExecutorPref().getString(key, null);
        if (StringUtils.isNotEmpty(base64)) {
            return Base64Utils.decode(base64, 0);
        }
        return null;
    }

    /**
     * Stores the bytes as a Base64 string, with flags 0 matching the decode flags in
     * readCacheToBuffer.
     */
    public void writeCache(String key, byte[] data) {
        String base64 = Base64Utils.encode(data, 0);
        getCacheExecutorPref().putString(key, base64);
    }

    public void deleteCache(String key) {
        getCacheExecutorPref().remove(key);
    }

    public PingResult ping(PingConfig config) {
        return PingRequest.of(config).validate();
    }

    public int getNetworkType() {
        return NetworkHelper.getNetworkType();
    }

    /**
     * On Wi-Fi the 0–3 level from calculateSignalLevel is inverted: level 3 returns 1 and level 0
     * returns 4. No Wi-Fi info gives 0.
     */
    public int getSignalStrength() {
        Context context = AppContextProvider.getContext();
        if (NetworkHelper.isConnected(context, ConnectivityManager.TYPE_WIFI)) {
            WifiManager wifiManager = (WifiManager) AppContextProvider.getContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
            if (info != null) {
                switch (WifiManager.calculateSignalLevel(info.getRssi(), 4)) {
                    case 0:
                        return 4;
                    case 1:
                        return 3;
                    case 2:
                        return 2;
                    case 3:
                        return 1;
                }
            }
            return 0;
        } else {
            // Off Wi-Fi, NetworkState.state 1 gives 3, 2 gives 2, and 3 or 4 gives 1; any other
            // state returns 0.
            switch (NetworkState.state) {
                case 1:
                    return 3;
                case 2:
                    return 2;
                case 3:
                case 4:
                    return 1;
            }
            return 0;
        }
    }

    private native long nativeCreate();

    private native void nativeDestroy();

    private native long nativeGetLiveClient();

    private native void nativeMeasureStart(MeasureConfig config);

    private native void nativeOnHttpFailed(String errorMsg, long callback);

    private native void nativeOnHttpSuccess(int i, HttpHeader[] headers, byte[] data, long callback);

    public native long createCommandClient(CommandClientConfig config);

    public native void destroyCommandClient(CommandClient client);

}
