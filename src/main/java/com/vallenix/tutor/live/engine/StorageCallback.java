/*
 * Byte-array storage by string key: Get reads, Set writes with an option.
 */
package com.vallenix.tutor.live.engine;

/**
 * storage Callback
 *
 */
public interface StorageCallback {
    byte[] Get(String key);
    void Set(String key, byte[] value, int opt);
}
