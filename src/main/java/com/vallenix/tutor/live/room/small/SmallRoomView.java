package com.vallenix.tutor.live.room.small;

import com.vallenix.tutor.live.common.mvp.MvpView;

/**
 * 视图的接口。
 */
public interface SmallRoomView extends MvpView {}
