/*
 * Calls run on the small-class reward ranking unit and then the team score ranking unit, both
 * built on this assist.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase

/**
 * 下载回放的教室数据：小班礼物排行、队伍排行
 */
class RoomDataDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() {
        DownloadSmallRewardRankingUnit(assist).run()
        DownloadTeamScoreRankListUnit(assist).run()
    }
}
