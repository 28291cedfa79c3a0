/*
 * List view whose measurement ignores the parent's height limit: onMeasure replaces the incoming
 * height spec with a very large AT_MOST spec before delegating to the superclass.
 */
package com.bramenia.tutor.infra.legacy.widget;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class FullHeightListView extends ListView {

    public FullHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullHeightListView(Context context) {
        super(context);
    }

    public FullHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the 30 bits a MeasureSpec holds for size,
        // because its top two bits encode the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
