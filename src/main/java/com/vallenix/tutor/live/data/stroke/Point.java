/*
 * A mutable x/y pair with value equality: equals compares both coordinates with Float.compare, and
 * hashCode mixes their bit patterns, so two points built from the same floats match in hash
 * collections.
 */
package com.vallenix.tutor.live.data.stroke;

/**
 * A mutable point of a stroke, in the stroke's own float coordinates.
 */
public class Point {
    private float x;
    private float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Point point = (Point) o;
        // Float.compare counts NaN as equal to NaN and 0.0f as unequal to -0.0f, which agrees with
        // the floatToIntBits values that hashCode uses.
        return Float.compare(point.x, x) == 0 && Float.compare(point.y, y) == 0;
    }

    @Override
    public int hashCode() {
        // Because the point is mutable, changing x or y of a point already held in a HashSet or
        // used as a HashMap key changes its hash, and the collection can no longer find it.
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "Point(" + x + ", " + y + ")";
    }
}
