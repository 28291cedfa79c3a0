/*
 * A TextView whose drawing is rotated on the canvas, while its measured size is left unrotated.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text View drawn rotated by 45 degrees around its centre
 *
 */
public class RotateTextView extends TextView
{

    public RotateTextView( Context context )
    {
        super( context );
    }

    public RotateTextView( Context context, android.util.AttributeSet attrs )
    {
        super( context, attrs );
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        // The pivot uses integer division, so a 101-pixel width pivots at x 50. Rotating before
        // super.onDraw makes all of the text drawing rotate.
        canvas.rotate( 45, getMeasuredWidth() / 2, getMeasuredHeight() / 2 );
        super.onDraw( canvas );
    }

}
