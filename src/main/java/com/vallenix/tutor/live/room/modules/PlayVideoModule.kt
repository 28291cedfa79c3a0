/*
 * Sets up video playback for the room with a presenter chosen by mode and a file-based view.
 * attach2 creates, registers and initializes the replay or live presenter, then prepares the view.
 * onServiceReady binds the presenter to the view, so it depends on attach2 having run first.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.playvideo.FilePlayVideoView
import com.vallenix.tutor.live.module.playvideo.LivePlayVideoPresenter
import com.vallenix.tutor.live.module.playvideo.PlayVideoPresenter
import com.vallenix.tutor.live.module.playvideo.ReplayPlayVideoPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class PlayVideoModule : RoomModule {

    private lateinit var playVideoView: FilePlayVideoView
    private lateinit var playVideoPresenter: PlayVideoPresenter
    override fun release() {
        super.release()
    }

    override fun onServiceReady() {
        super.onServiceReady()
        playVideoPresenter.attach(playVideoView)
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        playVideoPresenter = if (roomInterface.roomBundle.isReplayMode) {
            ReplayPlayVideoPresenter()
        } else {
            LivePlayVideoPresenter()
        }
        registry.register(playVideoPresenter)
        playVideoPresenter.init()

        playVideoView = FilePlayVideoView()
        playVideoView.setup(layouter.rootView)
        playVideoView.setStatusTipHelper(layouter.statusTipHelper)
        // Status tips are suppressed only in offline mode.
        playVideoView.setStatusTipSuppressed(roomInterface.roomBundle.isOfflineMode)
    }

}
