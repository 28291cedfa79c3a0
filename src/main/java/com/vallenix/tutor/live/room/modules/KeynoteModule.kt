/*
 * Sets up the keynote display: attach2 chooses a replay or live keynote presenter from the room
 * bundle, gives it the page state filter passed to the constructor, registers it and binds it to a
 * keynote view; once the fragment is ready, the online keynote downloader is stopped.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.keynote.download.OnlineKeynoteDownloader
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteMvpViewImpl
import com.vallenix.tutor.live.module.keynote.mvp.LargeKeynotePresenter
import com.vallenix.tutor.live.module.keynote.mvp.LargeLiveKeynotePresenter
import com.vallenix.tutor.live.module.keynote.mvp.LargeReplayKeynotePresenter
import com.vallenix.tutor.live.module.keynote.mvp.PageStateFilter
import com.vallenix.tutor.live.module.keynote.mvp.QuizPageFilter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * updateStrategy defaults to a QuizPageFilter when the caller passes none.
 */
class KeynoteModule(private val updateStrategy: PageStateFilter = QuizPageFilter()) : RoomModule {

    private lateinit var presenter: LargeKeynotePresenter

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val roomData = roomInterface.roomBundle
        presenter = if (roomData.isReplayMode) LargeReplayKeynotePresenter() else LargeLiveKeynotePresenter()
        // The strategy is set before registration and before the view is attached.
        presenter.setUpdateStrategy(updateStrategy)
        registry.register(presenter)
        presenter.attach(KeynoteMvpViewImpl(layouter.rootView, layouter.statusTipHelper, presenter))
    }

    override fun onFragmentReady() {
        super.onFragmentReady()
        // The interface's default onFragmentReady runs first; the stop is a static call, so it
        // affects the shared downloader, not one owned by this module.
        OnlineKeynoteDownloader.stop()
    }
}
