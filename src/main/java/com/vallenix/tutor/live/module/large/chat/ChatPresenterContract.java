/*
 * Marker interface that ties a chat presenter to an MvpView type through Presenter, adding no
 * methods.
 */
package com.vallenix.tutor.live.module.large.chat;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.mvp.Presenter;

public interface ChatPresenterContract<T extends MvpView> extends Presenter<T> {
}
