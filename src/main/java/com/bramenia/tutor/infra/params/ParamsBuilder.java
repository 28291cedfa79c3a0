/*
 * Collects key-value pairs in insertion order through chained put calls on a builder from create.
 * GsonHelper then turns them into one JSON string, which toJson returns and saveTo stores in a
 * Bundle.
 */
package com.bramenia.tutor.infra.params;

import android.os.Bundle;

import com.bramenia.android.common.helper.GsonHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gathers named values and hands them to the next page as one JSON object under a single extra,
 * e.g. {@code ParamsBuilder.create().put("teacherId", 3).saveTo("teacherAdsProfile", bundle)}.
 */
public final class ParamsBuilder {

    private final Map<String, Object> params = new LinkedHashMap<>();

    private ParamsBuilder() {
    }

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    /** A null value leaves the key out. */
    public ParamsBuilder put(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /** Keys in the order they were put. */
    public Map<String, Object> build() {
        // A copy is returned, so later puts do not change a map already handed out.
        return new LinkedHashMap<>(params);
    }

    public String toJson() {
        return GsonHelper.toJson(params);
    }

    /** Writes the values as a JSON string to {@code bundle} under {@code key}; returns the bundle. */
    public Bundle saveTo(String key, Bundle bundle) {
        // A null bundle is returned as null and nothing is written.
        if (bundle != null) {
            bundle.putString(key, toJson());
        }
        return bundle;
    }
}
