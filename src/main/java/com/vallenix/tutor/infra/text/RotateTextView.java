/*
 * TextView that draws its content rotated 45 degrees clockwise about the view's center. onDraw
 * rotates the canvas before TextView draws, so only drawing is turned, not measurement or layout.
 */
package com.vallenix.tutor.infra.text;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可旋转场景文本
 * 
 *
 */
public class RotateTextView extends TextView {
    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(45, (getMeasuredWidth() / 2), (getMeasuredHeight() / 2));
        super.onDraw(canvas);
    }

}
