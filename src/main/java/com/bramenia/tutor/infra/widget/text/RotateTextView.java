/*
 * Rotates the canvas 45 degrees clockwise about the view's centre before the text is drawn.
 * Measurement, layout bounds and touch areas stay unrotated, so long text can be clipped at the
 * view's edges.
 */
package com.bramenia.tutor.infra.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateTextView extends TextView {

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(45, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        super.onDraw(canvas);
    }
}
