/*
 * Saves the episode's chat avatars as files in the episode's avatars folder. execute does this
 * only for small-category episodes: it creates the folder when missing and leaves the fetching and
 * writing to AvatarHelper.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.common.data.course.EpisodeCategory
import com.vallenix.tutor.live.helper.AvatarHelper
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import java.io.File

class ChatAvatarDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() {
        downloadIfSmallCategory()
    }

    /**
     * Avatars are fetched only for small-category episodes. Other categories return without
     * touching storage.
     */
    protected fun downloadIfSmallCategory() {
        if (assist.category != EpisodeCategory.small) {
            return
        }
        downloadAvatars()
    }

    private fun downloadAvatars() {
        // The folder path depends only on the episode id, so repeated runs write into the same
        // place.
        val folder = File(assist.storageHelper.getAvatarsPath(assist.episodeId))
        // The target folder must exist before the avatars are written into it. mkdirs also creates
        // missing parent folders.
        if (!folder.exists()) {
            folder.mkdirs()
        }
        AvatarHelper.loadEpisodeAvatarsForFile(folder, assist.episodeId)
    }
}
