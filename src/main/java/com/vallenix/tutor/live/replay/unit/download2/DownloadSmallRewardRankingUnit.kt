/*
 * Downloads the small-class reward ranking for one episode and stores it as JSON for offline
 * replay. execute() first checks the category, and only small episodes go on to the download. The
 * download runs the request, parses the response, serializes the list and writes it atomically to
 * a path built from the episode id and the replay info's data version.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.common.data.course.EpisodeCategory
import com.vallenix.tutor.live.data.reward.RewardRankingResult
import com.vallenix.tutor.live.network.api.RewardApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.bramenia.android.common.helper.GsonHelper
import java.io.IOException

/**
 *  下载小班课礼物排行榜数据
 *
 */
class DownloadSmallRewardRankingUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() {
        downloadIfSmallCategory()
    }

    protected fun downloadIfSmallCategory() {
        // Every category other than small returns here, without a request or a file write.
        if (assist.category != EpisodeCategory.small) {
            return
        }
        downloadRewardRankings()
    }

    //获取礼物排名数据
    private fun downloadRewardRankings() {
        // apply on the nullable replay info means a null info skips the download. Inside the
        // block, dataVersion resolves against that info object.
        assist.episodeReplayInfo?.apply {
            try {
                val response = RewardApi().getRankingList2(assist.episodeId).execute()
                // The tag is passed to parseResponse as this unit's label. The result is nullable
                // and is handed on to serialization unchanged.
                val realResponse: List<RewardRankingResult>? = ReplayDownloadHelper.parseResponse(response, "downloadSmallRewardRankingData")

                val path = assist.storageHelper.getRewardRanksPath(assist.episodeId, dataVersion)
                val data = GsonHelper.toJson(realResponse).toByteArray()
                ReplayDownloadHelper.writeFileAtomically(path, data)
            } catch (e: Exception) {
                // Only download errors and I/O failures are counted as server errors in the fail
                // log. Every exception still reaches the debug log, and none is rethrown, so the
                // caller carries on.
                if ((e is ReplayOfflineDownloadTask.DownloadErrorException) || (e is IOException)) {
                    // 记录 Http server exception
                    assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
                }
                assist.debugLog.error("downloadSmallRewardRankingData", e)
            }
        }
    }
}
