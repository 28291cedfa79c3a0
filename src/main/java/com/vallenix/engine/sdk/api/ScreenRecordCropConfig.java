/*
 * Immutable crop rectangle, set once through the constructor and read through getters; nothing
 * checks that the values lie in 0..1 or that offset plus size stays within the screen.
 */
package com.vallenix.engine.sdk.api;

/**
 * The part of the screen that a screen recording keeps, as fractions (0..1) of the screen's width
 * and height: the top-left corner (offsetX, offsetY) and the size (width, height).
 */
public class ScreenRecordCropConfig {

    private final float offsetX;
    private final float offsetY;
    private final float width;
    private final float height;

    /**
     * All four parameters are floats, so arguments passed out of order still compile.
     */
    public ScreenRecordCropConfig(float offsetX, float offsetY, float width, float height) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
