/*
 * Splits video mic setup across two callbacks. attach2 picks a replay or live presenter, registers
 * and initialises it, and builds the view. onServiceReady then attaches the presenter to that
 * view. The two fields carry both objects between the calls, so attach2 must run before
 * onServiceReady.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.large.videomic.BaseVideoMicPresenter
import com.vallenix.tutor.live.module.large.videomic.VideoMicLivePresenter
import com.vallenix.tutor.live.module.large.videomic.VideoMicModule
import com.vallenix.tutor.live.module.large.videomic.VideoMicReplayPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class VideoMicPlugin : RoomModule {
    /**
     * lateinit: reading this before attach2 assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: BaseVideoMicPresenter
    private lateinit var view: VideoMicModule

    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        presenter = if (roomInterface.roomBundle.isReplayMode) {
            // Only the replay presenter is told whether the replay is slim, using the room
            // bundle's isReplaySlim flag.
            VideoMicReplayPresenter().also { it.setSlimLecture(roomInterface.roomBundle.isReplaySlim) }
        } else {
            VideoMicLivePresenter()
        }
        registry.registerIfNeedDispose(presenter)
        presenter.init()
        view = VideoMicModule(presenter, layouter.rootView)
    }

    override fun onServiceReady() {
        super.onServiceReady()
        presenter.attach(view)
    }
}
