/*
 * Declares a byte-array StreamWrite returning int and an argument-free WriteCompletion.
 */
package com.vallenix.engine.sdk.impl;

public interface WriteStream {
    public int StreamWrite(byte[] data);

    public void WriteCompletion();
}
