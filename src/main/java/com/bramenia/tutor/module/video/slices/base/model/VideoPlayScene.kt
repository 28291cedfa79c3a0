/*
 * Ties each playback scene to a string value; fromValue turns such a string back into its scene.
 */
package com.bramenia.tutor.module.video.slices.base.model

/**
 * 视频播放场景类型
 */
enum class VideoPlayScene(val value: String) {
    /**
     * 默认值
     */
    UNKNOWN(""),

    ANIMATE("animate"),

    PRESTUDY("preStudy"),

    LITTLE_TEACHER_GUIDE("littleTeacherGuide"),

    LITTLE_TEACHER_REPLAY("littleTeacherReplay"),

    INTERACTION("interaction"),

    KNOWLEDGE_REVIEW("knowledgeReview");

    companion object{
        fun fromValue(value: String): VideoPlayScene{
            // Comparison is exact and case-sensitive, so "prestudy" yields UNKNOWN, not PRESTUDY.
            return values().find { it.value == value }?: UNKNOWN
        }
    }
}
