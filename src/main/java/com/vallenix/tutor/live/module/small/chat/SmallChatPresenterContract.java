package com.vallenix.tutor.live.module.small.chat;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.mvp.Presenter;

/**
 * 直播小班-聊天-presenter
 */
public interface SmallChatPresenterContract<T extends MvpView> extends Presenter<T> {
}
