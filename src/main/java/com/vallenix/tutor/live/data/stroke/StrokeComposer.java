/*
 * Three-step contract for assembling a stroke: header, point chunks, finish.
 */
package com.vallenix.tutor.live.data.stroke;

public interface StrokeComposer {
    void setHeader(StrokeHeader strokeHeader);

    void addPoints(WidthPointChunk chunk);

    void finish();
}
