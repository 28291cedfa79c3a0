package com.vallenix.tutor.live.engine.common.widget.event

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData

/**
 * 直播室内用户口语评测结果的数据。
 *
 * @param starCount 星数。
 * @param rewardScore 奖励积分。
 * @param isInspiringOn 是否有励志。
 * @param cardId 当前的题目卡id。
 * @param score 评测得分。
 * @param speakingScoreType 评分方式type，对应 ScoreType 的 value，无匹配时为 UNKNOWN。
 */
@WidgetDataTag(values = [1, 2, 1])
data class SpeakingEventWidgetData (val starCount: Int,
                                    val rewardScore: Int,
                                    val isInspiringOn: Boolean,
                                    val cardId: Long,
                                    val score: Double,
                                    private val speakingScoreType: Int): WidgetEventData() {
    /**
     * 评分方式。
     */
    val scoreType: ScoreType
        get() {
            // Linear scan is fine for seven constants; the first enum whose value matches wins.
            for (type in ScoreType.values()) {
                if (type.value == speakingScoreType) {
                    return type
                }
            }
            // Any unmatched code, such as 7 or a negative number, maps to UNKNOWN.
            return ScoreType.UNKNOWN
        }

    /**
     * Values are the wire codes matched against speakingScoreType, so existing numbers must not be
     * renumbered.
     */
    enum class ScoreType(val value: Int) {
        UNKNOWN(0),

        /**
         * 英语
         */
        ENGLISH(1),

        /**
         * 语文
         */
        CHINESE(2),

        /**
         * 视频互动
         */
        VIDEO_INTERACTION(3),

        /**
         * 语文背诵
         */
        CHINESE_RECITE(4),

        /**
         * 小组
         */
        GROUP(5),

        /**
         * 动态网页口语
         */
        DYNAMIC_WEB_APP_SPEAKING(6)
    }
}
