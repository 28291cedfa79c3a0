/*
 * Splits stroke setup over two lifecycle calls. attach2 chooses the replay or live stroke
 * presenter, registers it, and builds a StrokePadContainer on the root view. onServiceReady then
 * attaches that container to the presenter, so attach2 must run first.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.stroke.StrokeLivePresenter
import com.vallenix.tutor.live.module.stroke.StrokePadContainer
import com.vallenix.tutor.live.module.stroke.StrokePresenter
import com.vallenix.tutor.live.module.stroke.StrokeReplayPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class StrokePlugin : RoomModule {
    /**
     * Both lateinit fields are assigned only in attach2; calling onServiceReady before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var strokePresenter: StrokePresenter
    private lateinit var strokeView: StrokePadContainer

    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val roomBundle = roomInterface.roomBundle

        // Replay mode selects StrokeReplayPresenter and any other bundle selects
        // StrokeLivePresenter; the field's StrokePresenter type lets either be stored.
        strokePresenter = if (roomBundle.isReplayMode)
            StrokeReplayPresenter()
        else
            StrokeLivePresenter()

        registry.register(strokePresenter)
        strokeView = StrokePadContainer(layouter.rootView)
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()

        strokePresenter.attach(strokeView)
    }
}
