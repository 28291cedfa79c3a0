/*
 * Callback that ListViewWithLoadMore calls to request more items.
 */
package com.vallenix.android.common.ui.loadmore;

public interface OnLoadMoreListener
{
    /**
     * 加载更多回调
     */
    void onLoadMore();
}
