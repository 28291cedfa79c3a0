/*
 * Owns one ScreenCapturePresenter for the plugin's lifetime. In attach2 it initialises that
 * presenter, registers it, and attaches a ScreenCaptureModuleView built from the layouter's
 * activity and bar helper.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.capture.ScreenCaptureModuleView
import com.vallenix.tutor.live.module.capture.ScreenCapturePresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class ScreenCapturePlugin : RoomModule {
    /**
     * Created together with the plugin, so every attach2 call reuses this same presenter instance.
     */
    private val screenCapturePresenter = ScreenCapturePresenter()

    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val roomBundle = roomInterface.roomBundle
        // The flag passed is the negation of isPastReplay: a past replay gives false, any other
        // bundle gives true. Unlike several sibling plugins, init runs before register here.
        screenCapturePresenter.init(!roomBundle.isPastReplay)

        registry.register(screenCapturePresenter)

        val view = ScreenCaptureModuleView(
                layouter.activity, layouter.barHelper, screenCapturePresenter)
        screenCapturePresenter.attach(view)
    }

}
