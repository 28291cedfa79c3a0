/*
 * Holds video interaction widget settings, with rankType kept as a raw int code.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag

@WidgetDataTag(values = [1, 4])
class VideoInteractionConfig(val userInspiringOn: Boolean, val rankSupported: Boolean,
                             val rankType: Int, val interactionVideoId: Long,
                             val videoId: String?, val transcodedVideoId: Long,
                             val videoInteractionSpeakingCards: List<VideoInteractionSpeakingCard>?)
    : WidgetConfigData() {

    /**
     * Matches rankType against the enum codes and falls back to SCORE_RANK for unknown codes: 1
     * gives TEAM_STAR_RANK, while 2 and 0 both give SCORE_RANK.
     */
    fun getRankTypeEnum(): VideoInteractionRankType {
        return VideoInteractionRankType.values().find { it.type == rankType } ?: VideoInteractionRankType.SCORE_RANK
    }

}
