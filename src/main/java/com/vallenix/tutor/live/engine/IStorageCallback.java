/*
 * Key-value storage hook: Get returns the bytes stored under a key and Set stores bytes under it
 * together with a length.
 */
package com.vallenix.tutor.live.engine;

public interface IStorageCallback
{
    byte[] Get(String key);

    void Set(String key, byte[] value, int length);
}
