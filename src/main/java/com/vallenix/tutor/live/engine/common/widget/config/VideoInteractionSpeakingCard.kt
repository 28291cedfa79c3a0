/*
 * Holds one speaking card: a nullable list of speaking texts, the index marked correct, a start
 * time and a duration.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.common.data.BaseData

class VideoInteractionSpeakingCard(val speakingTexts: List<SpeakingTextInfo>?,
                                   val correctSpeakingTextIndex: Int,
                                   val startTime: Long, val duration: Long): BaseData()
