/*
 * Immutable pair of two strings, set once in the constructor and read through getters; as a
 * BaseData it can also be written as JSON.
 */
package com.zensazo.android.common.data;

/**
 * A name and its value, such as one parameter of a URL query.
 */
public class NameValuePair extends BaseData {
    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
