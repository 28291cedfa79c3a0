/*
 * Plain mutable holder: each edge starts at 0 and takes any float, unchecked.
 */
package com.vallenix.engine.sdk.api;

/** Where a detected hand is, as fractions (0..1) of the picture's width and height. */
public class HandPosition {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
