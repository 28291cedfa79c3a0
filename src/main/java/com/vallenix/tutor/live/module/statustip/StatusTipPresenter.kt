/*
 * Exposes itself to the room as a VisibilityListener provider and forwards each setVisibleAllowed
 * call unchanged to its status tip view. The presenter adds no logic or state of its own.
 */
package com.vallenix.tutor.live.module.statustip

import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.mediator.a.VisibilityListener
import com.vallenix.tutor.live.room.annotation.ServiceBindings

@ServiceBindings(providers = [VisibilityListener::class])
class StatusTipPresenter : RoomP<StatusTipContract.StatusTipView>(), VisibilityListener {
    override val viewClass: Class<StatusTipContract.StatusTipView> get() = StatusTipContract.StatusTipView::class.java

    override fun setVisibleAllowed(isVisibleAllowed: Boolean) {
        v.setVisibleAllowed(isVisibleAllowed)
    }

}
