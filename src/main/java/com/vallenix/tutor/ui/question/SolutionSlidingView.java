/*
 * Solution panel with a title and two text buttons. init runs the base setup, then inflates the
 * layout, injects the three views and sends btnView clicks to a SlidingButtonClickListener. That
 * listener can reach this view's listener through the static getListener. applyTheme colors the
 * background, the title and both buttons from theme resources.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.zensazo.tutor.R;

import unnamed.SlidingButtonClickListener;
import unnamed.SolutionSlidingListener;

public class SolutionSlidingView extends FbRelativeLayout {

    @ViewId(R.id.text_title)
    private TextView titleView;
    @ViewId(R.id.text_btn)
    private TextView btnView;
    @ViewId(R.id.text_btn_back)
    private TextView btnBackView;

    private SolutionSlidingListener listener;

    /**
     * Static accessor that lets the click listener read the private listener field.
     */
    public static SolutionSlidingListener getListener(SolutionSlidingView view) {
        return view.listener;
    }

    public SolutionSlidingView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // The base init runs before inflation; injection must come after inflation so the ViewId
        // fields resolve.
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.view_solution_slidingmenu, this, true);
        Injector.inject(this, this);

        // Only btnView gets a click handler in this class; btnBackView is themed but not wired.
        btnView.setOnClickListener(new SlidingButtonClickListener(this));
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackgroundColor(this, R.color.bg_solution_slidingmenu);
        getThemePlugin().applyTextColor(titleView, R.color.text_content);
        // The theme plugin's apply methods return the plugin, so text color and background are
        // chained on one line.
        getThemePlugin().applyTextColor(btnView, R.color.text_btn).applyBackgroundDrawable(btnView, R.drawable.selector_bg_btn);
        getThemePlugin().applyTextColor(btnBackView, R.color.text_btn).applyBackgroundDrawable(btnBackView, R.drawable.selector_bg_btn);
    }


}
