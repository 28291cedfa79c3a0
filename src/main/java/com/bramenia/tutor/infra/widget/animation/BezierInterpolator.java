package com.bramenia.tutor.infra.widget.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * 贝塞尔动画
 *
 * Example usage, defining the EaseOutQuart opacity Behavior:
 * <code>BezierInterpolator interpolator = new BezierInterpolator(0.165, 0.84, 0.44, 1);</code>
 */
@Deprecated
public class BezierInterpolator implements Interpolator {

    // p0 为原点，p3为（1，1）点
    private PointF p1;
    private PointF p2;

    /**
     * Polynomial coefficients are rewritten on every sample call, so these fields are shared state
     * between calls.
     */
    private PointF c = new PointF();
    private PointF b = new PointF();
    private PointF a = new PointF();

    /**
     * Uses two points represented by {@link PointF} instances to
     * represent the two control points defined in a BezierInterpolator instance.
     *
     * @param c1 Represents the first control point, where c1.x is c1X and c1.y is c1Y above
     * @param c2 Represents the second control point, where c2.x is c2X and c2.y is c2Y above
     * @exception IllegalArgumentException if c1.x OR c2.x are not in the range [0, 1] inclusive
     */
    public BezierInterpolator(final PointF c1, final PointF c2)
            throws IllegalArgumentException {
        // Keeping both x values in [0, 1] keeps x(t) monotonic, so each input has one t. The y
        // values are not limited, which allows overshoot.
        if (c1.x < 0 || c1.x > 1.f) {
            throw new IllegalArgumentException("startX value must be in the range [0, 1]");
        }
        if (c2.x < 0 || c2.x > 1.f) {
            throw new IllegalArgumentException("endX value must be in the range [0, 1]");
        }
        this.p1 = c1;
        this.p2 = c2;
    }

    /** Forward request to the actual constructor. */
    public BezierInterpolator(final float c1X, final float c1Y, final float c2X, final float c2Y) {
        this(new PointF(c1X, c1Y), new PointF(c2X, c2Y));
    }


    /** Forward request to the actual constructor. (for double) */
    public BezierInterpolator(final double c1X, final double c1Y, final double c2X, final double c2Y) {
        this((float) c1X, (float) c1Y, (float) c2X, (float) c2Y);
    }

    /** For the given 't', determine the value of 'y' based on it, according to BezierInterpolator's parameters. */
    @Override
    public float getInterpolation(final float inputValue) {
        // The input is the curve's x. Solve for the parameter t first, then read y at that t.
        return sampleCurveY(solveCurveX(inputValue));
    }

    private float sampleCurveY(final float value) {
        // `ax t^3 + bx t^2 + cx t' expanded using Horner's rule.
        c.y = 3.0f * p1.y;
        // For (0.165, 0.84) and (0.44, 1): c.y = 2.52, b.y = 0.48 - 2.52 = -2.04, a.y = 1 - 2.52 +
        // 2.04 = 0.52. These sum to 1, so y(1) = 1.
        b.y = 3.0f * (p2.y - p1.y) - c.y;
        a.y = 1.0f - c.y - b.y;
        return ((a.y * value + b.y) * value + c.y) * value;
    }

    private float solveCurveX(final float x) {
        float t2;
        float x2;
        float d2;
        int i;


        // A few iterations of Newton's method -- normally very fast.
        for (t2 = x, i = 1; i < 14; i++) {
            x2 = sampleCurveX(t2) - x;
            if (Math.abs(x2) < 0.001) {
                return t2;
            }
            // slopeCurveX reads the a.x, b.x and c.x that sampleCurveX has just written, so
            // sampleCurveX must run first.
            d2 = slopeCurveX(t2);

            t2 -= x2 / d2;
        }

        return t2;
    }

    private float slopeCurveX(final float t) {
        return c.x + t * (2f * b.x + 3f * a.x * t);
    }

    private float sampleCurveX(final float t) {
        // `ax t^3 + bx t^2 + cx t' expanded using Horner's rule.
        c.x = 3.0f * p1.x;
        b.x = 3.0f * (p2.x - p1.x) - c.x;
        a.x = 1.0f - c.x - b.x;
        return ((a.x * t + b.x) * t + c.x) * t;
    }
}
