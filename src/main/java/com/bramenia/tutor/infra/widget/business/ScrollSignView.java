/*
 * Displays one labelled segment of the scroll indicator, inflated from a layout that holds an icon
 * and a name text. It holds a ScrollSign covering a range of question indices. updateSelected
 * selects the view when an index falls in that range, and the overridden setSelected shows the
 * icon only while the view is selected.
 */
package com.bramenia.tutor.infra.widget.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramenia.android.common.util.ResourceUtils;

public class ScrollSignView extends RelativeLayout {
    private View icon;
    private TextView nameView;
    private ScrollSign sign;


    public ScrollSignView(Context context) {
        this(context, null);
    }

    public ScrollSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setBackgroundColor(ResourceUtils.getColor2(BusinessResources.ColorRes.tutor_color_std_White_01));

        // The layout is attached to this view, and the two ids must exist in it, otherwise icon or
        // nameView would be null.
        inflate(getContext(), BusinessResources.LayoutRes.tutor_scroll_sign, this);
        icon = findViewById(BusinessResources.IdRes.sign_icon);
        nameView = (TextView) findViewById(BusinessResources.IdRes.sign_name);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setVisibility(selected ? VISIBLE : GONE);
    }

    public void setScrollSign(ScrollSign sign) {
        this.sign = sign;

        nameView.setText(sign.label);
    }

    public void updateSelected(final int currentQuestionIndex) {
        // Until setScrollSign has been called there is no range, so the selection state is left
        // unchanged.
        if (sign == null) {
            return;
        }

        // The end is exclusive: with start 5 and end 10, indices 5 to 9 are selected and 10 is
        // not.
        boolean isSelected = (currentQuestionIndex >= sign.start && currentQuestionIndex < sign.end);
        setSelected(isSelected);
    }

    /**
     * Label, start and end are fixed at construction; only start is exposed outside this file.
     */
    public static class ScrollSign {
        private String label;
        private int start;
        private int end;

        public ScrollSign(String label, int start, int end) {
            this.label = label;
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }
    }
}
