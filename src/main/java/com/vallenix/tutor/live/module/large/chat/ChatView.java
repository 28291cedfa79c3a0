/*
 * Groups the chat contracts: ChatViewContract is what the presenter calls on the chat panel (data
 * notifications, style, visibility, lifecycle), and ChatPresenter extends it with onLoadMore.
 */
package com.vallenix.tutor.live.module.large.chat;

import com.vallenix.tutor.live.common.mvp.MvpView;

public interface ChatView {
    interface ChatViewContract extends MvpView {
        void onDataNotify(int what, Object obj);

        void setStyleId(long styleId);

        void onVisibilityChanged(boolean visible);

        void onDestroy();

        void show();

        void hide();

        void onRefresh();
    }

    interface ChatPresenter extends ChatViewContract {
        void onLoadMore();
    }
}
