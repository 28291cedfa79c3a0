/*
 * Evaluates the Bernstein form of a cubic Bezier for one coordinate; call it once per axis with
 * the same t.
 */
package com.bramenia.android.common.util;

/**
 * Points on a cubic Bezier curve, one axis at a time.
 */
public final class BezierInterpolator {

    private BezierInterpolator() {
    }

    /**
     * The coordinate at {@code t} (0 to 1) of the cubic curve that runs from {@code start} to
     * {@code end}, pulled towards {@code control1} then {@code control2}.
     */
    public static float evaluate(float t, float start, float end, float control1, float control2) {
        float u = 1.0f - t;
        // The four weights sum to one for any t; for example, t = 0.5 gives 0.125 of start, 0.375
        // of control1, 0.375 of control2 and 0.125 of end. A t outside 0 to 1 is not clamped.
        return u * u * u * start
                + 3.0f * u * u * t * control1
                + 3.0f * u * t * t * control2
                + t * t * t * end;
    }
}
