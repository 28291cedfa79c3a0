/*
 * Configures a discrete progress bar for capacity values. After the base init runs, it sets the
 * drawable for filled steps and the one for empty steps; everything else is inherited.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.tutorcommon.ui.DiscreteProgressBar;
import com.vallenix.tutor.R;

/**
 * 能力进度条.
 */
public class CapacityProgress extends DiscreteProgressBar
{

    public CapacityProgress(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public CapacityProgress(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CapacityProgress(Context context)
    {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);
        // Called after super.init, so these ids take precedence over any chosen there.
        setDrawableId(R.drawable.tutor_capacity_progress_item);
        setEmptyDrawableId(R.drawable.tutor_capacity_progress_item_empty);
    }

}
