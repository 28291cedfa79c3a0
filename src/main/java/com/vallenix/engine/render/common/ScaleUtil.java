/*
 * Picks a scale for a full-view quad from the aspect ratios of frame and view. For example, a
 * 1000x500 view (aspect 2) and a 500x500 frame (aspect 1): the frame is not wider, so crop gives
 * {1, 2} and the quad is twice the view's height, while fit gives {0.5, 1} and the quad is half
 * its width.
 */
package com.vallenix.engine.render.common;

/**
 * The x and y scale of a full-view quad that places a frame in a view. Scale types: 0 stretches to
 * the view, 1 fills the view keeping the frame's aspect (cropping), 2 fits the frame inside the
 * view keeping its aspect (bars at the sides).
 */
public class ScaleUtil {

    public static final int SCALE_TYPE_FIT_XY = 0;
    public static final int SCALE_TYPE_CENTER_CROP = 1;
    public static final int SCALE_TYPE_FIT_CENTER = 2;

    public static float[] getScaleRatio(int scaleType, int viewWidth, int viewHeight, int frameWidth, int frameHeight) {
        float[] ratio = new float[] {1f, 1f};
        // Any size of zero or less, or stretching, leaves {1, 1}, so the quad covers the view
        // exactly.
        if (viewWidth <= 0 || viewHeight <= 0 || frameWidth <= 0 || frameHeight <= 0
                || scaleType == SCALE_TYPE_FIT_XY) {
            return ratio;
        }
        float viewAspect = (float) viewWidth / viewHeight;
        float frameAspect = (float) frameWidth / frameHeight;
        boolean frameWider = frameAspect > viewAspect;
        if (scaleType == SCALE_TYPE_CENTER_CROP) {
            if (frameWider) {
                ratio[0] = frameAspect / viewAspect;
            } else {
                ratio[1] = viewAspect / frameAspect;
            }
        } else {
            if (frameWider) {
                ratio[1] = viewAspect / frameAspect;
            } else {
                ratio[0] = frameAspect / viewAspect;
            }
        }
        return ratio;
    }
}
