/*
 * Receives file mix output as byte chunks, followed by one completion call.
 */
package com.vallenix.engine.sdk.impl;

public interface FileMixCallback {
    public abstract void OnFileMixData(byte[] data) ;
    public abstract void OnCompletion();
}
