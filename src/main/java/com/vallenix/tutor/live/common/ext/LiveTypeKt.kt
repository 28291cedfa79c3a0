/*
 * Maps room state to report codes and flag strings. Offline is checked before replay, so a bundle
 * in both modes yields 2.
 */
@file:JvmName("LiveTypeKt")

package com.vallenix.tutor.live.common.ext

import com.vallenix.tutor.live.common.data.course.LiveCategory
import com.vallenix.tutor.live.room.RoomBundle

fun RoomBundle.liveType(): Int = when {
    isOfflineMode -> 2
    isReplayMode -> 1
    else -> 0
}

fun RoomBundle.classType(): String = when (liveEpisode.getLiveCategory()) {
    LiveCategory.GROUP -> "groupclass"
    else -> "other"
}

fun Boolean.toFlagString(): String = when (this) {
    true -> "1"
    else -> "0"
}
