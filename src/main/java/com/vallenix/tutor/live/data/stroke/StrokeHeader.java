/*
 * Per-stroke metadata: its type as an integer and its pen color.
 */
package com.vallenix.tutor.live.data.stroke;

public interface StrokeHeader {
    int getStrokeType();
    int getPenColor();
}
