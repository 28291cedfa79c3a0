package com.vallenix.tutor.live.module.grouppk.model

/**
 * 一轮的分数信息，和拿多少分。
 */
data class RoundScoreInfo(
  val name: String,
  val percentage: Int,
  val roundScore: Int,
  val isThisGroup: Boolean,
)
