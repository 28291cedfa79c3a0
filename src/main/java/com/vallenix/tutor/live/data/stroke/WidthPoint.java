/*
 * A point with a stroke width. The two-argument constructor sets width 1, and either constructor
 * overwrites the field's initial -1.
 */
package com.vallenix.tutor.live.data.stroke;

public class WidthPoint extends Point {
    private float width = -1f;

    public WidthPoint(float x, float y) {
        super(x, y);
        this.width = 1f;
    }

    public WidthPoint(float x, float y, float width) {
        super(x, y);
        this.width = width;
    }

    public float getWidth() {
        return this.width;
    }
}
