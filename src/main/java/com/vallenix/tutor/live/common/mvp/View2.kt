package com.vallenix.tutor.live.common.mvp

/**
 * The view of a room presenter ([RoomP]) that asks nothing beyond [MvpView]: the replay
 * presenters' views declare their own calls on top of it.
 */
interface View2 : MvpView
