/*
 * Picks the module manifest for a large room from its episode's live category and replay flag;
 * each call builds a new set with fresh module instances.
 */
package com.vallenix.tutor.live.room.layouts

import com.vallenix.tutor.live.common.data.course.LiveCategory
import com.vallenix.tutor.live.room.container.RoomManifest
import com.vallenix.tutor.live.room.large.LargeRoomInterface

object ModuleSetFactory {
    fun createModules(roomInterface: LargeRoomInterface): RoomManifest? {
        val isReplayMode = roomInterface.roomBundle.isReplayMode
        return when (roomInterface.roomBundle.liveEpisode.getLiveCategory()) {
            LiveCategory.XIAO_LARGE_ENG -> {
                if (isReplayMode) LargeEnglishReplayModules()
                else LargeEnglishLiveModules()
            }
            else -> null
        }
    }
}
