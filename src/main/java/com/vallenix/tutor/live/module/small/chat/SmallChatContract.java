/*
 * Declares the chat view's side: event delivery by numeric code and release4 cleanup.
 */
package com.vallenix.tutor.live.module.small.chat;

import com.vallenix.tutor.live.common.mvp.MvpView;

public interface SmallChatContract {

    /**
     * 直播小班-聊天-view.
     */

    interface SmallChatView extends MvpView {
        void handleEvent(int event, Object data);
        void release4();
    }
}
