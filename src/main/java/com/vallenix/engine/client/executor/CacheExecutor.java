/*
 * Persists byte arrays under string keys as Base64 text in one named preference store, which is
 * opened on first use and then reused by read, write and delete.
 */
package com.vallenix.engine.client.executor;

import android.util.Base64;

import com.vallenix.engine.common.live.helper.PrefHelper;
import com.vallenix.engine.common.util.StringUtils;

/**
 * Handle cache persistence request.
 * Values are stored Base64-encoded in a PrefHelper.
 */

public class CacheExecutor {

    private PrefHelper prefHelper;

    private PrefHelper getCacheExecutorPref() {
        if (prefHelper == null) {
            prefHelper = PrefHelper.get("engineSDKInternalCacheExecutor");
        }
        return prefHelper;
    }

    /**
     * Cached bytes may not exist; returns null then.
     */
    public byte[] read(String key) {
        String valueStr = getCacheExecutorPref().getString(key, null);
        // A missing key makes getString return null, and a blank stored string is handled the same
        // way, so both cases return null rather than an empty array.
        if (StringUtils.isNotBlank(valueStr)) {
            return Base64.decode(valueStr, Base64.DEFAULT);
        } else {
            return null;
        }
    }

    public void write(String key, byte[] value) {
        String valueStr = Base64.encodeToString(value, Base64.DEFAULT);
        getCacheExecutorPref().put(key, valueStr);
    }

    public void delete(String key) {
        getCacheExecutorPref().remove(key);
    }

}
