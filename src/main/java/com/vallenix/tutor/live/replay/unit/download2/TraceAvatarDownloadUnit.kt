/*
 * Creates the episode's avatar directory if it is missing and passes the trace user ids, joined
 * with commas, to AvatarHelper to load student avatars into it. Nothing happens when the replay
 * info or its id list is null.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.helper.AvatarHelper
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.bramenia.android.common.util.ListUtils
import java.io.File

class TraceAvatarDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() = download()

    protected fun download() {
        assist.episodeReplayInfo?.traceUserIds?.let { saveTraceUserIds(it) }
    }

    private fun saveTraceUserIds(traceUserIds: List<Int>) {
        val avatarDir = File(assist.storageHelper.getAvatarsPath(assist.episodeId))
        if (!avatarDir.exists()) {
            avatarDir.mkdirs()
        }

        AvatarHelper.loadStudentAvatars(avatarDir, ListUtils.join(traceUserIds, ","))
    }
}
