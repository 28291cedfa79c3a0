/*
 * Shows a horizontal strip of ScrollSignView children, one per ScrollSign, each given weight 1 so
 * they share the remaining width equally. Clicking a child passes its sign to the LocateListener.
 * setSelectedIndex sends the index to every child, and a child marks itself selected when the
 * index falls within its [start, end) range. The stored index is reapplied whenever the signs are
 * rebuilt.
 */
package com.bramenia.tutor.infra.widget.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bramenia.android.common.util.CollectionUtils;

import java.util.List;

public class ScrollIndicator extends LinearLayout {
    private int selectedIndex = 0;
    private LocateListener locateListener;

    public ScrollIndicator(Context context) {
        this(context, null);
    }

    public ScrollIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setScrollSigns(List<ScrollSignView.ScrollSign> signs) {
        // Each call replaces every existing child. When CollectionUtils reports the list as empty,
        // the indicator is left with no children.
        removeAllViews();

        if (CollectionUtils.isEmpty(signs)) {
            return;
        }

        for (final ScrollSignView.ScrollSign sign : signs) {
            ScrollSignView signView = new ScrollSignView(getContext());
            addView(signView);
            // The layout params are read after addView, when LinearLayout has assigned its own
            // LayoutParams; the cast depends on that.
            LayoutParams lp = (LayoutParams) signView.getLayoutParams();
            lp.height = LayoutParams.MATCH_PARENT;
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.weight = 1.0f;

            signView.setScrollSign(sign);
            signView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setLocateListener may be called
                    // before or after the signs are set.
                    if (locateListener != null) {
                        locateListener.onLocate(sign);
                    }
                }
            });
        }

        // Reapplies the current index so the freshly built children show the existing selection.
        setSelectedIndex(selectedIndex);
    }

    /**
     * The cast assumes every child is a ScrollSignView, which holds while setScrollSigns is the
     * only thing that adds children. The index is kept for later rebuilds.
     */
    public void setSelectedIndex(int index) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            ScrollSignView childView = (ScrollSignView) getChildAt(i);
            childView.updateSelected(index);
        }
        this.selectedIndex = index;
    }

    public void setLocateListener(LocateListener locateListener) {
        this.locateListener = locateListener;
    }

    public static interface LocateListener {
        void onLocate(ScrollSignView.ScrollSign sign);
    }
}
