/*
 * Downloads an episode's team score ranking and stores it as JSON for offline replay. The download
 * happens only for lecture, season and lesson episodes. The response is parsed, serialized with
 * Gson and written atomically to a path derived from the episode id alone.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.common.data.course.EpisodeCategory
import com.vallenix.tutor.live.data.stimulation.RankList
import com.vallenix.tutor.live.network.api.RewardApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.bramenia.android.common.helper.GsonHelper
import java.io.IOException

/**
 * 下载队伍排行
 */
class DownloadTeamScoreRankListUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {
    override fun execute() {
        downloadIfTeamCategory()
    }

    protected fun downloadIfTeamCategory() {
        when (assist.category) {
            // These three categories download the ranking. Every other category, including small,
            // does nothing here.
            EpisodeCategory.lecture, EpisodeCategory.season, EpisodeCategory.lesson -> {
                downloadTeamScoreRankList()
            }
            else -> {}
        }
    }

    private fun downloadTeamScoreRankList() {
        try {
            val response = RewardApi().getTeamScoreRankList3(assist.episodeId).execute()
            val realResponse: List<RankList>? = ReplayDownloadHelper.parseResponse(response, "downloadTeamScoreRankListData")
            // This path takes only the episode id, with no data version, so every download for an
            // episode targets the same file.
            val path = assist.storageHelper.getTeamScoreRankPath(assist.episodeId)
            val data = GsonHelper.toJson(realResponse).toByteArray()
            ReplayDownloadHelper.writeFileAtomically(path, data)
        } catch (e: Exception) {
            // Download errors and I/O failures are also recorded as server errors. All exceptions
            // are logged and swallowed.
            if ((e is ReplayOfflineDownloadTask.DownloadErrorException) || (e is IOException)) {
                // 记录 Http server exception
                assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
            }
            assist.debugLog.error("downloadTeamScoreRankListData", e)
        }
    }
}
