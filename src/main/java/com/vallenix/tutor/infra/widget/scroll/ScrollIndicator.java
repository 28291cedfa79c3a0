/*
 * Shows a horizontal row of ScrollSignView items, one per ScrollSign, and highlights each item
 * whose half-open range [start, end) contains the position passed to selectPosition. Tapping an
 * item hands its sign to the LocateListener. The last selected position is kept, so rebuilding the
 * row with new signs keeps the highlight in step.
 */
package com.vallenix.tutor.infra.widget.scroll;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bramenia.android.common.util.CollectionUtils;

import java.util.List;

public class ScrollIndicator extends LinearLayout {
    public ScrollIndicator(Context context) {
        this(context, null);
    }

    public ScrollIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Last value given to selectPosition; setScrollSigns reapplies it, so position 150 stays
     * highlighted after the signs are replaced.
     */
    private int selectedPosition = 0;
    public void setScrollSigns(List<ScrollSignView.ScrollSign> signs) {
        // Old items are removed before the empty check, so a null or empty list leaves an empty
        // row.
        removeAllViews();
        if (CollectionUtils.isEmpty(signs)) {
            return;
        }
        for (final ScrollSignView.ScrollSign sign : signs) {
            final ScrollSignView signView = new ScrollSignView(getContext());
            addView(signView);
            // addView without params gives the child LinearLayout default params, so the cast
            // holds and the params are edited in place; weight 1 shares leftover width among the
            // items.
            LinearLayout.LayoutParams params = (LayoutParams) signView.getLayoutParams();
            params.height = LayoutParams.MATCH_PARENT;
            params.width = LayoutParams.WRAP_CONTENT;
            params.weight = 1.0f;
            signView.setScrollSign(sign);
            signView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (locateListener != null) {
                        locateListener.onSignLocated(sign);
                    }
                }
            });
        }
        selectPosition(selectedPosition);
    }

    /**
     * 选中区间包含该位置的标记
     */
    public final void selectPosition(int subScrollY) {
        // Every child is cast to ScrollSignView, so only these views may be added here. Example: a
        // sign with start 0 and end 100 is selected for 0 through 99 but not for 100; overlapping
        // signs can be selected together.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            ScrollSignView signView = (ScrollSignView) getChildAt(i);
            if (signView.sign != null) {
                signView.setSelected(subScrollY >= signView.sign.start && subScrollY < signView.sign.end);
            }
        }
        selectedPosition = subScrollY;
    }

    private LocateListener locateListener;
    public interface LocateListener {
        void onSignLocated(ScrollSignView.ScrollSign sign);
    }
    public void setLocateListener(LocateListener listener) {
        locateListener = listener;
    }
}
