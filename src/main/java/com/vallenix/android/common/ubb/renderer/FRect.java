package com.vallenix.android.common.ubb.renderer;

/**
 * A rectangle stored as left, top, width and height rather than by its right and bottom edges.
 */
public class FRect {
    public float height;
    float left;
    public float top;
    public float width;

    public FRect() {
    }

    public FRect(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Left and top edges are inside and right and bottom edges are outside, so neighbouring
     * rectangles never both hold a point.
     */
    public final boolean contains(float x, float y) {
        return x >= this.left && y >= this.top && x < this.left + this.width && y < this.top + this.height;
    }

    /**
     * Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which keeps this consistent
     * with hashCode.
     */
    public boolean equals(Object object) {
        boolean result = false;
        if (this == object) {
            return true;
        }
        if (object instanceof FRect) {
            FRect rect = (FRect) object;
            if (Float.compare(rect.left, this.left) != 0) {
                return false;
            }
            if (Float.compare(rect.top, this.top) != 0) {
                return false;
            }
            if (Float.compare(rect.width, this.width) != 0) {
                return false;
            }
            if (Float.compare(rect.height, this.height) != 0) {
                return false;
            }
            result = true;
        }
        return result;
    }

    public int hashCode() {
        // The float sum is truncated to int, so rectangles differing only by fractions can share a
        // hash code; equal ones always do.
        return (int) ((((527.0f + this.left) * 31.0f + this.top) * 31.0f + this.width) * 31.0f + this.height);
    }
}
