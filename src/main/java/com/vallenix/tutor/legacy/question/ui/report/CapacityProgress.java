/*
 * Discrete progress bar whose filled and empty segment drawables are set right after base
 * initialisation. This means both ids are non-zero before CapacityPanel's pulse checks them.
 */
package com.vallenix.tutor.legacy.question.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.tutor.legacy.common.ui.progress.DiscreteProgressBar;
import com.bramenia.android.tutor.legacy.R;

public class CapacityProgress extends DiscreteProgressBar {

    public CapacityProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CapacityProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapacityProgress(Context context) {
        super(context);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);

        setDrawableId(R.drawable.tutor_capacity_progress_item);
        setEmptyDrawableId(R.drawable.tutor_capacity_progress_item_empty);
    }
}
