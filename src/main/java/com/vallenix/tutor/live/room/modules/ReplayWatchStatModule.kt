/*
 * Scopes replay watch statistics to one opening of the room: the uploader is reset on attach2 and
 * started on fragment detach.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.replay.stat.ReplayWatchStatUploader
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class ReplayWatchStatModule : RoomModule {
    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        // 以本次打开为埋点周期.
        ReplayWatchStatUploader.reset()
    }

    override fun onFragmentDetach() {
        super.onFragmentDetach()
        // Starts only after the parent's detach handling, closing the watch period begun in
        // attach2.
        ReplayWatchStatUploader.start()
    }
}
