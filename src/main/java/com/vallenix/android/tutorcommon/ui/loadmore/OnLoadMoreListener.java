/*
 * Callback a list invokes when it wants the next page of items.
 */
package com.vallenix.android.tutorcommon.ui.loadmore;

public interface OnLoadMoreListener
{
    public void onLoadMore();
}
