package com.vallenix.tutor.live.module.grouppk.model

/**
 * 小组的排名和分数。
 */
data class RankScoreInfo(
  val name: String,
  val rank: Int,
  val score: Int,
  val isThisGroup: Boolean,
)
