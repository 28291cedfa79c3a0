/*
 * A back bar with a share item on the right that forwards share clicks to an optional delegate. It
 * swaps in its own layout and right item id, then attaches the share listener after BackBar's
 * afterInflate has set the title and back action.
 */
package com.vallenix.tutor.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.R;

public class ReportBar extends BackBar {
    
    ReportBarDelegate delegate;

    public ReportBar(Context context) {
        super(context);
    }

    public ReportBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReportBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected int layoutId() {
        return R.layout.tutor_view_report_bar;
    }
    
    /**
     * Supplies the id under which the superclass looks up rightView.
     */
    @Override
    protected int getRightId() {
        return R.id.tutor_bar_item_share;
    }
    
    @Override
    protected void afterInflate() {
        super.afterInflate();
        // Skipped when no share view was found, so the bar still works without one.
        if (rightView != null) {
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onShareClick();
                    }
                }
            });
        }
    }
    
    public void setDelegate(ReportBarDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackgroundColor(this, R.color.tutor_background_grey);
        // The title is found by its id under this view rather than through titleView.
        getThemePlugin().applyTextColor(this, R.id.tutor_text_title, R.color.tutor_text_black);
    }
    
    /**
     * 报告条的代理.
     */
    public static abstract class ReportBarDelegate {
        public abstract void onShareClick();
    }

}
