/*
 * A rank list that also carries its interaction id, submitted user count and score rank id, and
 * serves as biz data.
 */
package com.vallenix.tutor.live.module.videointeraction.rank

import com.vallenix.tutor.live.module.biz.BizData

abstract class VideoInteractionRank<ITEM : Any> : RankList<ITEM>(), BizData {

    /**
     * 互动Id
     */
    var videoInteractionId: Long = 0L

    /**
     * 提交人数
     */
    var submittedUserCount: Int = 0


    /**
     * 分数排名Id
     */
    var scoreRankId: Long = 0L

}
