/*
 * Immutable holder of one id-scoped preference row: the three values are set once in the
 * constructor, and the value stays an untyped Object for the caller to read.
 */
package com.zensazo.android.common.data;

/**
 * One key/value row of a preference table that keeps a separate set of keys per id (e.g. per user).
 */
public class IdPrefItem extends BaseData {
    private final int id;
    private final String key;
    private final Object value;

    public IdPrefItem(int id, String key, Object value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
