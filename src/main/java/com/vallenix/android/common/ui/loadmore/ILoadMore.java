/*
 * Operations for a list's load-more footer: its loading state, its removal, and the load callback.
 */
package com.vallenix.android.common.ui.loadmore;

public interface ILoadMore
{
    /**
     * 设置是否显示正在加载。
     */
    public void setLoading(boolean loading);

    /**
     * 移除加载更多view。
     */
    public void hideLoadMore();

    /**
     * 设置点击加载更多的listener。
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener);
}
