package com.vallenix.tutor.live.module.grouppk.model

/**
 * 总分变化信息
 */
data class TotalScoreInfo(
  val name: String,
  val totalScoreOld: Int,
  val totalScoreNew: Int,
  val isThisGroup: Boolean,
)
