/*
 * Mutable holder of the beauty switch, retry settings and current BeautyParam that BeautyManager
 * reads and overwrites.
 */
package com.vallenix.engine.beauty;

import com.vallenix.engine.sdk.api.BeautyParam;

public class BeautyManagerConfig {
    public boolean enable = false;
    public boolean tryOnError = false;
    public int tryTimesMax = 5;
    public int tryTimeout = 10;
    public BeautyParam beautyParam = new BeautyParam();
}
