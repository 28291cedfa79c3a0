/*
 * Adds a browser fragment for this episode into the live container root, hidden from the start;
 * nothing is registered with the module registry.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.webkits.browser.LiveBrowserFragment
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class WebBrowserModule : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val roomData = roomInterface.roomBundle
        val browserFragment = LiveBrowserFragment.newInstance(roomData.episodeId)
        // commit schedules the transaction, so the fragment is not yet added when attach2 returns;
        // hide keeps it invisible until it is shown.
        layouter.activity.supportFragmentManager.beginTransaction()
                .add(LiveResources.IdRes.live_container_root, browserFragment)
                .hide(browserFragment)
                .commit()
    }
}
