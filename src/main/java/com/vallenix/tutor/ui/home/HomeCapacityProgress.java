/*
 * A DiscreteProgressBar that keeps its parent's setup but uses the home-screen capacity item
 * drawables for filled and empty steps.
 */
package com.vallenix.tutor.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.tutorcommon.ui.DiscreteProgressBar;
import com.zensazo.tutor.TutorResources;

/**
 * 首页能力进度条
 */

public class HomeCapacityProgress extends DiscreteProgressBar {
    public HomeCapacityProgress(final Context context,
                                final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeCapacityProgress(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCapacityProgress(final Context context) {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // super.init runs first, so these two ids are set after anything it configures.
        super.init(context, inflater, attrs);
        setDrawableId(TutorResources.drawable.tutor_home_capacity_progress_item);
        setEmptyDrawableId(TutorResources.drawable.tutor_home_capacity_progress_item_empty);
    }
}
