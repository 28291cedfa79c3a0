/*
 * Replay engine module that owns a ReplayEngineManager, initialising it in attach2 and destroying
 * it in release. Errors go through the base dialog unchanged. perform() picks the retry path from
 * whether the room was entered.
 */
package com.vallenix.tutor.live.room.engine2

import com.vallenix.tutor.live.room.ReplayEngineManager
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.replaycheck.ReplayVersionCheckable
import com.vallenix.tutor.live.room.roominterface.RoomInterface

internal class ReplayEngineModule(private val shouldUpdateTeacherAudioWhenRoomStatusUpdate: Boolean = true)
    : BaseEngineModule() {

    private val replayEngineManager = ReplayEngineManager()
    private val replayVersionServiceLazy = lazy { roomInterface.mediator.getService(ReplayVersionCheckable::class.java) }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        super.attach2(roomInterface, layouter, registry)
        registry.register(replayEngineManager)

        // Passes the constructor flag, which is true by default, straight to the manager.
        replayEngineManager.init(shouldUpdateTeacherAudioWhenRoomStatusUpdate)
    }

    override fun release() {
        super.release()
        replayEngineManager.destroy()
    }

    override fun perform() {
        if (enterRoomService?.isRoomEntered ?: false) {
            // 课程已进入 情况2
            replayEngineManager.reconnect()
        } else {
            // Not entered yet: the enter flag is cleared, replay control is freed, and the flow
            // restarts from the version check instead of reconnecting.
            enterRoomService?.resetFlag()
            // 课程未进入 情况1
            replayEngineManager.releaseReplayCtrl()
            replayVersionService?.checkReplayVersion()
        }
    }

    private val replayVersionService by replayVersionServiceLazy
}
