/*
 * Base class for request parameters: it builds the query string that every request carries and
 * leaves the body format to subclasses. A static block fills a shared map of app, device and
 * channel values once, when the class loads. commonParams copies that map and adds storage figures
 * and a timestamp on each call. collectParams merges all of this into the instance map and applies
 * debug overrides, and buildQueryString URL-encodes the result for ApiRequest.getUrl. Subclasses
 * supply the content type and body bytes, and may expose a body query that is added to GET and
 * DELETE URLs.
 */
package com.bramenia.tutor.infra.api.base;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.helper.ChannelReader;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.DeviceUtil;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.StorageInfo;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.infra.api.ResourceIds;
import com.bramenia.tutor.infra.debug.DebugCommandHandler;
import com.bramenia.android.common.util.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class ApiParams implements Serializable {

    /**
     * Shared by every instance and written only in the static block; commonParams hands out
     * copies, never this map itself.
     */
    private static final Map<String, String> COMMON_PARAMS = new HashMap<>();
    static {
        // An exception from any helper stops filling at that point. Entries put before the failure
        // remain, later ones are missing, and class loading still succeeds.
        try {
            COMMON_PARAMS.put("version", AppInfoHelper.getAppVersion());
            COMMON_PARAMS.put("hostVersion", AppInfoHelper.getVersionName());
            COMMON_PARAMS.put("platform", "android_" + Build.VERSION.SDK_INT);
            COMMON_PARAMS.put("vendor", ChannelReader.getChannel());
            COMMON_PARAMS.put("model", DeviceUtil.getModel());
            COMMON_PARAMS.put("network", NetworkHelper2.getNetworkType());
            COMMON_PARAMS.put("_productId", String.valueOf(AppInfoHelper.getAppFlavor()));
            COMMON_PARAMS.put("_hostProductId", String.valueOf(AppInfoHelper.getProductId()));

            String commonParamKey = ResourceUtils.getString(ResourceIds.StringIds.tutor_api_common_param_key_1);
            String commonParamValue = ResourceUtils.getString(ResourceIds.StringIds.tutor_api_common_param_value_1);

            // The extra pair is read from string resources and added only when both the key and
            // the value are non-empty.
            if (StringUtils.isNotEmpty(commonParamKey) && StringUtils.isNotEmpty(commonParamValue)) {
                COMMON_PARAMS.put(commonParamKey, commonParamValue);
            }
        } catch (Exception e) {
        }
    }

    public static Map<String, String> commonParams() {
        // Copying keeps per-call values out of the shared map. The UDID and QUDID entries come
        // from free and total storage, and together with the timestamp they are read again on
        // every call.
        Map<String, String> queryParams = new HashMap<>(COMMON_PARAMS);
        queryParams.put("UDID", String.valueOf(StorageInfo.getFreeStorage()));
        queryParams.put("QUDID", String.valueOf(StorageInfo.getTotalStorage()));
        queryParams.put("timestamp", String.valueOf(TimeUtils.getTimestamp()));
        return queryParams;
    }

    private Map<String, String> params = new HashMap<>();

    /**
     * Null keys are dropped. A null value is stored as the string "null" by String.valueOf.
     */
    public void addParam(String key, Object value) {
        if (key == null) {
            return;
        }
        params.put(key, String.valueOf(value));
    }

    public Map<String, String> collectParams() {
        // Common values overwrite same-named entries added through addParam, and the debug flags
        // below overwrite those in turn. The instance map is changed in place, so each call
        // refreshes the same map.
        params.putAll(commonParams());

        if (DebugCommandHandler.fakeUdidMode) {
            params.put("UDID", DebugCommandHandler.fakeUdid);
        }

        if (DebugCommandHandler.debugEnabled) {
            params.put("failoverMode", "true");
        }
        return params;
    }

    String buildQueryString() {
        return encodeParams(collectParams());
    }

    /**
     * Example: {a=1, b=x y} gives "a=1&b=x+y", in the map's iteration order. An entry whose
     * encoding throws is skipped, and a null or empty map gives "".
     */
    String encodeParams(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), getEncoding()));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), getEncoding()));
                    encodedParams.append('&');
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Removes the trailing '&' left after the last entry.
            if (encodedParams.length() > 0) {
                encodedParams.deleteCharAt(encodedParams.length() - 1);
            }
        }
        return encodedParams.toString();
    }

    public abstract String getContentType();

    public abstract byte[] getBody() throws AuthFailureError;

    /**
     * The same encoding is used for URL-encoding, for the body bytes and for Volley's params
     * encoding.
     */
    String getEncoding() {
        return "UTF-8";
    }

    /**
     * The default null means nothing extra is appended to GET or DELETE URLs.
     */
    public String getBodyQuery() {
        return null;
    }

}
