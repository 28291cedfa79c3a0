/*
 * Maps a raw drag distance to the offset shown on screen: up to totalDragDistance it passes
 * through one to one, and beyond that the extra travel, capped at twice the total, adds a
 * shrinking bonus.
 */
package com.dinuscxj.refresh.tutor;

public class ElasticDragDistanceConverter implements IDragDistanceConverter {

    @Override
    public float convert(float scrollDistance, float totalDragDistance) {
        float normalDragDistance = scrollDistance / totalDragDistance;
        float ratio = Math.min(1f, Math.abs(normalDragDistance));

        float extraMove = Math.abs(scrollDistance) - totalDragDistance;
        float slingshotDist = totalDragDistance * 2;
        float tensionSlingshotPercent = Math.max(0, Math.min(extraMove, slingshotDist) / totalDragDistance);

        double frame = tensionSlingshotPercent / 4;
        float offsetTensionPercent = (float) (frame - Math.pow(frame, 2));
        // Example with total 100 and scroll 200: ratio 1, tension 1, frame 0.25, offset 0.1875,
        // result 100 + 75 = 175. The int cast drops fractions, and abs drops the sign of the
        // scroll.
        return (int) (totalDragDistance * ratio + 2 * totalDragDistance * offsetTensionPercent * 2);
    }
}
