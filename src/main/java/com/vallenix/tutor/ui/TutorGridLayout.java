/*
 * A GridLayout whose cells all get the same fixed size when added through addViewAdjust. The cell
 * width is the total width minus padding and the gaps between columns, divided by the column
 * count. The total width defaults to the display width and is recomputed when the gap or total
 * width changes. Margins are set so gaps only appear between cells, not on the outer edges.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import com.zensazo.tutor.TutorResources;

public class TutorGridLayout extends GridLayout {

    private int totalWidth;

    private int childWidth;
    private int childHeight;

    private int horizontalGap;
    private int verticalGap;

    private int rowHeight;

    private TypedArray attributes;

    public TutorGridLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The row height and both gaps are read in pixels and default to 0.
        attributes = context.obtainStyledAttributes(attributeSet, TutorResources.StyleableIds.tutor_TutorGridLayout);
        rowHeight =
                attributes.getDimensionPixelSize(TutorResources.StyleableIds.tutor_TutorGridLayout_tutor_row_height, 0);
        verticalGap =
                attributes.getDimensionPixelSize(TutorResources.StyleableIds.tutor_TutorGridLayout_tutor_gap_vertical, 0);
        horizontalGap =
                attributes.getDimensionPixelSize(TutorResources.StyleableIds.tutor_TutorGridLayout_tutor_gap_horizontal, 0);
        // Also computes the first childWidth, using the column count in effect at construction.
        setHorizontalGap(horizontalGap);
        // Every cell added later is as tall as the row height attribute.
        childHeight = rowHeight;
    }

    public void addViewAdjust(View itemView) {
        LayoutParams layoutParams = new LayoutParams();
        layoutParams.width = childWidth;
        layoutParams.height = childHeight;
        int count = getChildCount();
        int columnCount = getColumnCount();
        // Only the first row, which holds the first columnCount children, has no top gap.
        layoutParams.topMargin = count < columnCount ? 0 : verticalGap;
        // With 3 columns, the child at index 4 has 4 % 3 = 1, so it gets a left gap; the child at
        // index 3 starts a row and gets none.
        layoutParams.leftMargin = (count % columnCount) != 0 ? horizontalGap : 0;
        itemView.setLayoutParams(layoutParams);
        addView(itemView);
    }

    public void setHorizontalGap(int horizontalGap) {
        this.horizontalGap = horizontalGap;
        recalculateChildWidth();
    }

    private void recalculateChildWidth() {
        // 0 means no width was set, so the screen width is used.
        if (totalWidth == 0) {
            totalWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        }
        int horizontalFix = totalWidth - getPaddingLeft() - getPaddingRight();
        int columnCount = getColumnCount();
        // With a width of 1080, no padding, a 20px gap and 3 columns: (1080 - 40) / 3 = 346, with
        // the remainder dropped by integer division.
        childWidth = (horizontalFix - horizontalGap * (columnCount - 1)) / columnCount;
    }

    /**
     * Only later addViewAdjust calls get the new width; cells already added keep their params.
     */
    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
        recalculateChildWidth();
    }
}
