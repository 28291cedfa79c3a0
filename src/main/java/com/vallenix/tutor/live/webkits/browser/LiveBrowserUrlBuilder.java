/*
 * Builds the URL of an in-app live web page. A constructor fixes the path and an optional raw
 * query suffix, and seeds the episode, team and device parameters. addParam adds more parameters
 * or overwrites existing ones, and toString assembles the final string. The host template is
 * chosen when toString runs, from the app's debug flag, so one builder can produce different hosts
 * if that flag changes between calls.
 */
package com.vallenix.tutor.live.webkits.browser;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.device.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public final class LiveBrowserUrlBuilder {
    private String liveUrl = "https://m.live-tutor.example/live/%s?";
    private String liveUrlAlt = "https://m.live-tutor-test.example/live/%s?";
    /**
     * Keyed by parameter name, so adding a key twice keeps only the last value. HashMap gives no
     * fixed iteration order, so parameter order in the URL can vary between builds.
     */
    public Map<String, String> params = new HashMap<>();
    private final String path;
    private final String extraQuery;

    public enum InnerUrlPath {
        SIGN_IN("sign-in"),
        FULL_ATTENDANCE("full-attendance"),
        EXERCISE_RESULT("exercise-result");
        
        private String path;

        private InnerUrlPath(String path) {
            this.path = path;
        }

        @NonNull
        public final String getPath() {
            return this.path;
        }
    }

    /**
     * Enum form: a null path throws IllegalArgumentException, and no extra query is kept.
     */
    public LiveBrowserUrlBuilder(InnerUrlPath path, int episodeId, int teamId) {
        if (path != null) {
            this.path = path.getPath();
            this.extraQuery = null;
            addDefaultParams(episodeId, teamId);
            return;
        }
        throw new IllegalArgumentException("innerPath can not be null");
    }

    /**
     * Free-form path: null becomes an empty string, so the template yields a URL ending in
     * "/live/?". extraQuery is appended as given by toString.
     */
    public LiveBrowserUrlBuilder(String path, String extraQuery, int episodeId, int teamId) {
        if (path == null) {
            path = "";
        }
        this.path = path;
        this.extraQuery = extraQuery;
        addDefaultParams(episodeId, teamId);
    }

    private void addDefaultParams(int episodeId, int teamId) {
        this.params.put("_episodeId", String.valueOf(episodeId));
        this.params.put("_teamId", String.valueOf(teamId));
        this.params.put("_deviceId", String.valueOf(DeviceInfo.deviceId));
    }

    public final LiveBrowserUrlBuilder addParam(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    public final LiveBrowserUrlBuilder addParam(String key, long value) {
        this.params.put(key, String.valueOf(value));
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(String.format(LiveAndroid.getInstance().isDebugMode() ? this.liveUrlAlt : this.liveUrl, new Object[]{this.path}));
        String separator = "";
        // Keys and values are appended as given. The first pair follows the '?' that already ends
        // the template, and each later pair is preceded by '&'. Example: sign-in with episode 3
        // gives ".../live/sign-in?_episodeId=3&_teamId=...", in map order.
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            builder.append(separator).append(entry.getKey()).append("=").append(entry.getValue());
            separator = "&";
        }
        // A null or empty extraQuery adds nothing; otherwise it is joined after the parameters
        // with '&'.
        if (!TextUtils.isEmpty(this.extraQuery)) {
            builder.append("&").append(this.extraQuery);
        }
        return builder.toString();
    }
}
