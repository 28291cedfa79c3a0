/*
 * List view that measures itself tall enough to show all of its rows instead of a scrolling
 * window.
 */
package com.vallenix.tutor.common.list;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.tutor.common.widget.ListView;

/**
 * 
 *  高度为完整高度的 ListView
 */
public class FullHeightListView extends ListView
{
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Mode bits take the top two bits of a measure spec, so MAX_VALUE shifted right by two is
        // the largest size that fits; AT_MOST lets the list take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
