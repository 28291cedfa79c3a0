/*
 * Holds four beauty-effect strengths, each a float starting at zero.
 */
package com.vallenix.engine.sdk.api;

public class BeautyParam {
    // 美白
    public float whitenDegree  = 0;
    // 磨皮
    public float smoothDegree  = 0;
    // 大眼
    public float eyeDegree     = 0;
    // 瘦脸
    public float cheekDegree   = 0;
}
