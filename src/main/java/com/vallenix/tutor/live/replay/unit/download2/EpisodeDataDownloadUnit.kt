/*
 * Calls run on the quiz, quiz-rank and mark units in that order, each built on this unit's assist.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase

/**
 * 下载回放的课次数据：时间轴习题、习题排名、用户笔记
 */
class EpisodeDataDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() {
        ReplayQuizDownloadUnit(assist).run()
        QuizRankDownloadUnit(assist).run()
        ReplayMarkDownloadUnit(assist).run()
    }
}
