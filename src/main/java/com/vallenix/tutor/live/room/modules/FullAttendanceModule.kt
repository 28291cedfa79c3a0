/*
 * Sets up the full attendance ranking: the replay or live presenter is chosen by the room bundle's
 * replay flag, then registered, initialised with a rank fetcher, and attached to a rank view that
 * also gets the status tip helper.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.fullattendance.FullAttendanceLivePresenter
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankFetcher
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankView
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceReplayPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class FullAttendanceModule : RoomModule {

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val roomData = roomInterface.roomBundle
        val fullAttendancePresenter = if (roomData.isReplayMode) FullAttendanceReplayPresenter() else FullAttendanceLivePresenter()
        registry.register(fullAttendancePresenter)
        // The fetcher is keyed by this room's episode id and team id, and init runs before attach,
        // so the presenter already holds its fetcher when the view is bound.
        fullAttendancePresenter.init(FullAttendanceRankFetcher(roomData.episodeId, roomData.teamId))
        fullAttendancePresenter.attach(FullAttendanceRankView(layouter.activity, layouter.rootView, fullAttendancePresenter, layouter.statusTipHelper))
    }
}
