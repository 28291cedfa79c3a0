/*
 * Lays out children added through addViewAdjust in equal-width columns with fixed-height rows. The
 * column width is the total width (screen width unless setTotalWidth is called) minus padding and
 * the horizontal gaps between columns. Row height and both gaps come from XML attributes. New
 * width or height values only apply to children added afterwards.
 */
package com.bramenia.tutor.infra.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import com.bramenia.tutor.infra.widget.R;

public class TutorGridLayout extends GridLayout {

    private int verticalGap;
    private int horizontalGap;
    private int childWidth;
    private int childHeight;
    private int rowHeight;
    private int totalWidth;

    public TutorGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tutor_TutorGridLayout);

        this.rowHeight = a.getDimensionPixelSize(R.styleable.tutor_TutorGridLayout_tutor_row_height, 0);
        this.verticalGap = a.getDimensionPixelSize(R.styleable.tutor_TutorGridLayout_tutor_gap_vertical, 0);
        this.horizontalGap = a.getDimensionPixelSize(R.styleable.tutor_TutorGridLayout_tutor_gap_horizontal, 0);

        a.recycle();

        setHorizontalGap(horizontalGap);

        // Later calls to setRowHeight change only the height given to children added after them.
        childHeight = rowHeight;
    }

    public void addViewAdjust(View child) {
        final GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = childWidth;
        lp.height = childHeight;
        int index = getChildCount();
        int col = getColumnCount();
        // With 3 columns, children 0–2 get no top margin and child 3 gets verticalGap; every child
        // that starts a row gets no left margin.
        lp.topMargin = (index < col) ? 0 : verticalGap;
        lp.leftMargin = (index % col != 0) ? horizontalGap : 0;
        child.setLayoutParams(lp);
        addView(child);
    }

    public void setHorizontalGap(int gap) {
        this.horizontalGap = gap;
        updateChildWidth();
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
        childHeight = this.rowHeight;
    }

    private void updateChildWidth() {
        // Zero means unset, so the display width is used.
        if (totalWidth == 0) {
            totalWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        }
        int width = totalWidth
                - getPaddingLeft()
                - getPaddingRight();
        int columnCount = getColumnCount();
        // Integer division, so 1080 px with gaps of 20 across 3 columns gives (1080-40)/3 = 346,
        // leaving 2 px unused.
        childWidth = (width - horizontalGap * (columnCount - 1)) / columnCount;
    }

    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
        updateChildWidth();
    }

}
