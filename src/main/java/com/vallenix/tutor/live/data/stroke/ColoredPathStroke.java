/*
 * Draws one stroke's points as a single path in that stroke's color. The constructor feeds every
 * point of the stroke into the given path at once. Drawing lends that color to the caller's paint
 * only for the path's draw call.
 */
package com.vallenix.tutor.live.data.stroke;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ColoredPathStroke extends StrokeScale {
    private final IStroke stroke;
    private final int color;
    private PathStroke path;

    public ColoredPathStroke(IStroke stroke, PathStroke path) {
        this.stroke = stroke;
        this.color = stroke.getColor();
        this.path = path;
        this.buildPath();
    }

    private void buildPath() {
        this.path.addStroke(stroke);
    }

    @Override
    public int getWidth() {
        return this.path.getWidth();
    }

    @Override
    public int getHeight() {
        return this.path.getHeight();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        int oriColor = paint.getColor();

        paint.setColor(this.color);
        this.path.draw(canvas, paint);

        paint.setColor(oriColor);
    }
}
