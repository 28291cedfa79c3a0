/*
 * Immutable key and untyped value of one preference row, set once in the constructor; as a
 * BaseData it can also be written as JSON.
 */
package com.zensazo.android.common.data;

/**
 * One key/value row of a preference table; the value (String, int, long, boolean, ...) is stored
 * as its text.
 */
public class PrefItem extends BaseData {
    private final String key;
    private final Object value;

    public PrefItem(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
