/*
 * A list view that fires a MagicScrollTrigger when the top edge of the first visible child has
 * moved at least 5 pixels since the last firing. Smaller moves are dropped, so the trigger does
 * not run on every scroll callback.
 */
package com.zensazo.android.common.ui.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class MagicListView extends ListView {
    private MagicScrollTrigger scrollTracker;
    /**
     * Starting at -5 means the first callback with top 0 already passes the 5-pixel threshold and
     * fires the trigger.
     */
    private int lastScrollTop = -5;

    public MagicListView(Context context) {
        super(context);
        initScrollListener();
    }

    public MagicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public MagicListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }

    private void initScrollListener() {
        scrollTracker = new MagicScrollTrigger();
        this.setOnScrollListener(new OnScrollListener() {

            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                // An empty list counts as top 0.
                int top = 0;
                if (MagicListView.this.getChildCount() > 0) {
                    // This compares the first child's pixel offset, not the item index. When a
                    // different item becomes first, its offset is compared directly with the old
                    // one.
                    top = MagicListView.this.getChildAt(0).getTop();
                }

                if (Math.abs(top - lastScrollTop) < 5) {
                    // 变化过小，不处理
                    return;
                }

                // The reference point moves only when the trigger fires, so slow scrolling adds up
                // until it reaches 5 pixels.
                lastScrollTop = top;
                scrollTracker.trigger();
            }

        });

    }

}
