/*
 * Mutable ordered map of string params forming one log entry, moved between storage and wire form:
 * DatabaseFrogStore saves it with toJson and rebuilds it with fromJson, and RemoteFrogStore
 * encodes its getValues map. Keys keep insertion order through both.
 */
package com.zensazo.android.common.frog.client.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One frog log entry: string keys and values, kept in the order they were put. It is stored
 * locally as JSON and uploaded as key/value pairs.
 */
public class FrogData {

    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public FrogData() {
    }

    /**
     * Copies the given map; null gives an empty entry.
     */
    public FrogData(Map<String, String> values) {
        if (values != null) {
            this.values.putAll(values);
        }
    }

    /** A null value removes the key. */
    public FrogData put(String key, String value) {
        if (key == null) {
            return this;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return this;
    }

    public String get(String key) {
        return values.get(key);
    }

    /**
     * The live map, not a copy: CompositeFrogData adds the event params through it, so changes
     * here change the entry.
     */
    public Map<String, String> getValues() {
        return values;
    }

    public String toJson() {
        return new JSONObject(values).toString();
    }

    /**
     * A null string gives an empty entry, the same as unreadable JSON.
     */
    public static FrogData fromJson(String json) {
        FrogData data = new FrogData();
        if (json == null) {
            return data;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each key goes through put, so a key whose optString result is null is left out
                // rather than stored.
                data.put(key, object.optString(key, null));
            }
        } catch (JSONException ignored) {
            // a damaged entry uploads as an empty one rather than blocking the queue
        }
        return data;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
