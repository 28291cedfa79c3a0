/*
 * Draws the strokes supplied by a delegate. onDraw asks it for the stored paths, their visibility
 * flags, a start index, the paint and the stroke in progress. It renders only the stored paths
 * after the last clear marker before that index, then draws the live stroke on top.
 */
package com.vallenix.tutor.ui.question.scratch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Displays a series of touch paths.
 */
public class ScratchView extends View
{
    /**
     * Supplies everything onDraw reads, so it must be set before the first draw.
     */
    ScratchViewDelegate delegate;
    
    public ScratchView(Context context)
    {
        super(context);
    }
    
    public ScratchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public ScratchView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        List<Path> paths = delegate.getPaths();
        List<Boolean> visibilityList = delegate.getVisibleFlags();
        if (paths.size() != 0)
        {
            // step back to the path right after the last clear marker
            int i;
            for (i = delegate.getStartIndex(); i > 0 && paths.get(i - 1) != ScratchFragment.CLEAR_MARK; i--) {}
            // The marker test compares by identity. Example: with paths A, marker, B, C and start
            // index 4, the walk-back lands on 2 and B and C are drawn; with start index 2 it stops
            // at 2 and no stored path is drawn.
            for (; i < Math.min(delegate.getStartIndex(), paths.size()); i++)
            {
                // Paths past the end of the flag list are always drawn; those that have a flag are
                // drawn only when it is true.
                if (!(i < visibilityList.size()) || visibilityList.get(i).booleanValue())
                    canvas.drawPath(paths.get(i), delegate.getPaint());
            }
        }
        if (delegate.getCurrentPath() != null)
        {
            canvas.drawPath(delegate.getCurrentPath(), delegate.getPaint());
        }
    }
    
    public static abstract class ScratchViewDelegate
    {
        public abstract Paint getPaint();
        public abstract List<Path> getPaths();
        public abstract Path getCurrentPath();
        public abstract int getStartIndex();
        public abstract List<Boolean> getVisibleFlags();

    }
}
