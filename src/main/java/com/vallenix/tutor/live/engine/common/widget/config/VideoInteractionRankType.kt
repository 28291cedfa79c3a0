/*
 * Maps the two rank kinds to the int codes stored in configs.
 */
package com.vallenix.tutor.live.engine.common.widget.config

enum class VideoInteractionRankType (val type : Int) {
    TEAM_STAR_RANK(1),
    SCORE_RANK(2);
}
