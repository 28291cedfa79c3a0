/*
 * Provides the room logger service: attach2 builds a logger whose prefix depends on the episode's
 * live category and the replay and offline flags, then registers the module, which is also
 * declared as the RoomLoggerService provider.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.common.data.course.LiveCategory
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.module.room.logging.RoomLoggerService
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * 日志模块
 */
@ServiceBindings(providers = [RoomLoggerService::class])
class RoomLoggerModule : RoomLoggerService, RoomModule {
    /**
     * Assigned only in attach2; calling getLogger before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _logger: FrogLogger

    override fun getLogger(): FrogLogger = _logger

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        _logger = FrogLoggerFactory.getLogger(logPrefix(roomInterface))
        registry.register(this)
    }

    /**
     * Maps category and mode to a prefix: in the four large-class branches, non-replay gives a
     * fixed live name and replay splits on offline mode, e.g. XIAO_LARGE with replay true and
     * offline false gives "lessonOnlinePlayback"; GROUP ignores both flags.
     */
    private fun logPrefix(roomInterface: RoomInterface<*>): String {
        val roomData = roomInterface.roomBundle
        val replayMode = roomData.isReplayMode
        val offlineMode = roomData.isOfflineMode
        // apply runs only when getLiveCategory returns non-null; each return inside it leaves
        // logPrefix itself, because the lambda is inline.
        roomData.liveEpisode.getLiveCategory()?.apply {
            when (this) {
                LiveCategory.MENTOR_QA -> {
                    return if (replayMode) {
                        if (offlineMode) "answerClassOfflinePlayback" else "answerClassOnlinePlayback"
                    } else {
                        "answerClass"
                    }
                }
                LiveCategory.XIAO_LARGE -> {
                    return if (replayMode) {
                        if (offlineMode) "lessonOfflinePlayback" else "lessonOnlinePlayback"
                    } else {
                        "lessonLive"
                    }
                }
                LiveCategory.ZHONG_LARGE -> {
                    return if (replayMode) {
                        if (offlineMode) "zhongLargeOfflinePlayback" else "zhongLargeOnlinePlayback"
                    } else {
                        "zhongLargeLive"
                    }
                }
                // Both categories share one prefix set.
                LiveCategory.XIAO_LARGE_ENG, LiveCategory.XIAO_LARGE_FOREIGN -> {
                    return if (replayMode) {
                        if (offlineMode) "xiaoLargeOfflinePlayback" else "xiaoLargeOnlinePlayback"
                    } else {
                        "xiaoLargeLive"
                    }
                }
                LiveCategory.GROUP -> return "primaryGroup"
                else -> {}
            }
        }
        // Reached when the category is null or matches no branch.
        return ""
    }
}
