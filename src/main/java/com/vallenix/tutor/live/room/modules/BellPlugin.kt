/*
 * Wires the bell feature into the room. attach2 registers the presenter, initialises it and binds
 * it to a view built around a ViewStub from the room layout, then registers the plugin itself with
 * the registry as well. onFinish later asks the same presenter to dismiss any bell still playing.
 */
package com.vallenix.tutor.live.room.modules

import android.view.ViewStub
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.module.bell.BellCallback
import com.vallenix.tutor.live.module.bell.BellPresenter
import com.vallenix.tutor.live.module.bell.ViewStubBellView
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * The annotation names BellCallback as a provided service, and this class implements that
 * interface.
 */
@ServiceBindings(providers = [BellCallback::class])
class BellPlugin : BellCallback, RoomModule {

    /**
     * Created with the plugin rather than inside attach2, so onFinish can still reach it.
     */
    private val bellPresenter = BellPresenter<RoomInfo>()

    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.registerIfNeedDispose(bellPresenter)
        bellPresenter.init()
        // The cast throws if the view found under that id is missing or is not a ViewStub.
        val bellView = ViewStubBellView((layouter.rootView.findViewById(LiveResources.IdRes.live_playing_bell) as ViewStub))
        bellPresenter.attach(bellView)
        registry.registerIfNeedDispose(this)
    }

    override fun onFinish() {
        bellPresenter.dismissPlayingBell()
    }
}
