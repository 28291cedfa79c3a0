/*
 * A video-interaction rank whose items are per-team average-star rows.
 */
package com.vallenix.tutor.live.module.videointeraction.rank

class TeamAvgStarRankBizData : VideoInteractionRank<TeamAvgStarRankItem>()
