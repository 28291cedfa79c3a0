/*
 * Holder for two version maps with string values. One is keyed by string; the other is keyed by
 * integer, and each of its values is itself a string map.
 */
package com.vallenix.tutor.data;

import com.vallenix.android.common.data.BaseData;

import java.util.HashMap;
import java.util.Map;

public class CacheVersionWrap extends BaseData {
    private final Map<String, String> courseSetVersions = new HashMap<String, String>();
    private final Map<Integer, Map<String, String>> courseVersions = new HashMap<Integer, Map<String, String>>();

    /**
     * Returns the live map, so callers fill or read it directly. The field is final, so the
     * reference itself never changes.
     */
    public Map<String, String> getCourseSetVersions() {
        return courseSetVersions;
    }

    public Map<Integer, Map<String, String>> getCourseVersions() {
        return courseVersions;
    }

}
