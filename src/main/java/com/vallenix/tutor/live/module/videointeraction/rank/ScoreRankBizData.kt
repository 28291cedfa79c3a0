/*
 * A video-interaction rank whose items are per-student score rows.
 */
package com.vallenix.tutor.live.module.videointeraction.rank

class ScoreRankBizData : VideoInteractionRank<ScoreRankItem>()
