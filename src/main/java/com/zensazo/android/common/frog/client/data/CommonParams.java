/*
 * Ordered, mutable string map of session-wide params; entries take a copy of it through getValues.
 */
package com.zensazo.android.common.frog.client.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The params every entry of a session carries (user, device, app version, channel, ...). Entries
 * take a copy when they are made, so a later put only reaches later entries.
 */
public class CommonParams {

    /**
     * Insertion order is kept, so every copy lists the params in the order they were first put.
     */
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    /**
     * A null key is ignored and a null value removes the key, so setting a param to null drops it
     * from later entries; returns this for chaining.
     */
    public CommonParams put(String key, String value) {
        if (key != null) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }
        return this;
    }

    public String get(String key) {
        return values.get(key);
    }

    public synchronized Map<String, String> getValues() {
        return new LinkedHashMap<>(values);
    }
}
