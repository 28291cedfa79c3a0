/*
 * Strategy that turns a raw scroll distance into a displayed drag offset, given the full drag
 * span.
 */
package com.dinuscxj.refresh.tutor;

public interface IDragDistanceConverter {
    float convert(float scrollDistance, float totalDragDistance);
}
