/*
 * Builds a page URL by filling the path into a production or test format, then appending episode,
 * team and storage-derived query parameters and an optional raw extra string.
 */
package com.vallenix.tutor.live.module.webkits.browser;

import android.text.TextUtils;

import com.vallenix.tutor.live.LiveAndroid;
import com.bramenia.android.common.util.StorageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载 WebView 的 URL Builder.
 */

public class LiveBrowserUrlBuilder {

    private static String productionUrlFormat = "https://m.live-app.example/live/%s?";
    private static String testUrlFormat = "https://m.live-app-test.example/live/%s?";

    private final String path;
    /**
     * This is a HashMap, so the order of the four parameters in the URL is not fixed.
     */
    private Map<String, String> queryParams = new HashMap<>();
    private final String extraParams;

    public LiveBrowserUrlBuilder(String path, String extraParams, int episodeId, int teamId) {
        // A null path becomes empty so String.format still gets a value.
        this.path = path == null ? "" : path;
        this.extraParams = extraParams;
        addIds(episodeId, teamId);
    }

    private void addIds(int episodeId, int teamId) {
        queryParams.put("_episodeId", String.valueOf(episodeId));
        queryParams.put("_teamId", String.valueOf(teamId));
        queryParams.put("_deviceId", String.valueOf(StorageInfo.getFreeStorage()));
        queryParams.put("_qDeviceId", String.valueOf(StorageInfo.getTotalStorage()));
    }

    @Override
    public String toString() {
        // The test format is used only when the app reports a debug build; both formats end in ?,
        // so the first parameter follows it with no divider.
        StringBuilder url = new StringBuilder(String.format(LiveAndroid.getSupports().isDebug()
                ? testUrlFormat : productionUrlFormat, path));

        String divider = "";
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            url.append(divider)
                    .append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
            divider = "&";
        }

        if (!TextUtils.isEmpty(extraParams)) {
            // extraParams is appended as given, after &, with no encoding; the four ids always
            // precede it, so this & never follows the ? directly.
            url.append("&").append(extraParams);
        }
        return url.toString();
    }

    public enum InnerUrlPath {
        SIGN_IN("sign-in"), FULL_ATTENDANCE("full-attendance"), EXERCISE_RESULT("exercise-result"),
        COIN_TOAST("coin-toast");

        private String path;

        InnerUrlPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
