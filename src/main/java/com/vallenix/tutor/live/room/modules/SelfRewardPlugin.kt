/*
 * Runs the self-reward presenter and also exposes its current score as the
 * CurrentRewardScoreSource service declared in ServiceBindings. attach2 registers and initialises
 * the presenter and attaches a SelfRewardView on the root view. Only after that does it register
 * the plugin itself.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.large.stimulation.CurrentRewardScoreSource
import com.vallenix.tutor.live.module.large.stimulation.SelfRewardPresenter
import com.vallenix.tutor.live.module.large.stimulation.SelfRewardView
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

@ServiceBindings(providers = [CurrentRewardScoreSource::class])
class SelfRewardPlugin : CurrentRewardScoreSource, RoomModule {
    private val selfRewardPresenter = SelfRewardPresenter()

    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.register(selfRewardPresenter)
        selfRewardPresenter.init()

        val view = SelfRewardView(layouter.rootView)
        selfRewardPresenter.attach(view)

        // The plugin registers itself after the presenter has been registered, initialised and
        // given its view.
        registry.register(this)
    }

    /**
     * Delegates straight to the presenter, so the score is whatever the presenter holds at the
     * moment of the call.
     */
    override fun getCurrentRewardScore(): Int {
        return selfRewardPresenter.getCurrentRewardScore()
    }
}
