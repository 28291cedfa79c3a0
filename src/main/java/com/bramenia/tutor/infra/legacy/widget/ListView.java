package com.bramenia.tutor.infra.legacy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The legacy pull-to-refresh list of the older screens: com.vallenix.tutor.common.widget.ListView
 * (pull header, load-more footer, adapter-position item clicks) with what those screens ask of it
 * besides: the pull header's height, a top offset for scroll tracking, headers that may be hidden
 * and a load-more failure shown in the footer.
 */
public class ListView extends com.vallenix.tutor.common.widget.ListView {

    /** Space above item 0 that the scroll offset counts (the list does not always start at 0). */
    private int topScrollPadding;

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Height of the pull-to-refresh header (row 0), measured when the list is set up. */
    public int getPullToRefreshHeadViewHeight() {
        return headerHeight;
    }

    public int getTopScrollPadding() {
        return topScrollPadding;
    }

    public void setTopScrollPadding(int topScrollPadding) {
        this.topScrollPadding = topScrollPadding;
    }

    /**
     * Adds a header below the pull header; the caller hides it by its visibility, so it is
     * added as a plain header row that scrolls with the list.
     */
    public void addHideableHeaderView(View view) {
        addHeaderView(view);
    }

    /**
     * Ends the running load and shows msg in the footer; a click on the footer loads the page
     * again.
     */
    public void showLoadMoreFailed(String msg) {
        finishLoadMore();
        setFooterMessage(msg);
    }

    /**
     * Whether the pull header is out: being pulled, waiting for release or refreshing (state 3 is
     * the header at rest). Scroll tracking leaves out the moves this makes.
     */
    public boolean isRefreshResolved() {
        return headState != 3;
    }

    /** Whether the last row (the footer, when there is one) is on screen. */
    public boolean isTheLastItemInList() {
        return getCount() > 0 && getLastVisiblePosition() >= getCount() - 1;
    }
}
