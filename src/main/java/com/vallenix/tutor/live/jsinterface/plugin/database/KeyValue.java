/*
 * An immutable row whose two fields are set once in the constructor; neither is checked, so either
 * may be null.
 */
package com.vallenix.tutor.live.jsinterface.plugin.database;

/**
 * One row of a web app table: the key (the table's primary key) and its text value.
 */
public class KeyValue {

    private final String key;

    private final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
