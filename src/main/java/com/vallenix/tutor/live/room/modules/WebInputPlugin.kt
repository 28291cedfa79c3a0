/*
 * Starts the web input presenter without a view. attach2 creates it, registers it for disposal,
 * then initialises it with the host activity.
 */
package com.vallenix.tutor.live.room.modules

import android.app.Activity
import com.vallenix.tutor.live.module.webinput.WebInputPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class WebInputPlugin : RoomModule {

    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = WebInputPresenter()
        registry.registerIfNeedDispose(presenter)
        // The cast throws a ClassCastException if layouter.activity is not an Activity.
        presenter.init(layouter.activity as Activity)
    }

}
