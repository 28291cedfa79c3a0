/*
 * Lazily creates one pretty-printing Gson instance and hands it out to every caller.
 */
package com.zensazo.android.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    private static final GsonBuilder builder = new GsonBuilder();
    private static Gson gson;

    public static Gson getGson() {
        if (gson != null) {
            return gson;
        }

        // Double-checked: the lock is taken only while gson is unset, and the second check stops
        // two threads from both creating it.
        synchronized (GsonUtils.class) {
            if (gson == null) {
                gson = builder.setPrettyPrinting().create();
            }
        }

        return gson;
    }
}
