/*
 * Contract for lists with a load-more footer that request more items.
 */
package com.vallenix.android.tutorcommon.ui.loadmore;

public interface ILoadMore
{
    public void hideLoadMore();
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener);
    public void setLoading(boolean loading);
}
