/*
 * Anything with a width and height that draws onto a canvas with a paint.
 */
package com.vallenix.tutor.live.data.stroke;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface StrokeDrawable {
    int getWidth();

    int getHeight();

    void draw(Canvas canvas, Paint paint);
}
