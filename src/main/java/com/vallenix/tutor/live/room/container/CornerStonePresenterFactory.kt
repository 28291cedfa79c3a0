/*
 * Picks the CornerStone presenter by room mode: the replay presenter when isReplay is true,
 * otherwise the live one. Either is returned as a CornerStoneRegistry.
 */
package com.vallenix.tutor.live.room.container

import com.vallenix.tutor.live.module.cornerstone.LargeLiveCornerStonePresenter
import com.vallenix.tutor.live.module.cornerstone.LargeReplayCornerStonePresenter

/**
 * CornerStone Presenter 的简单工厂方法
 */
object CornerStonePresenterFactory {
    fun createPresenter(isReplay: Boolean): CornerStoneRegistry =
            if (isReplay) LargeReplayCornerStonePresenter() else LargeLiveCornerStonePresenter()
}
