/*
 * Describes one lesson task entry with a count, description, ordinal and a raw type string; the
 * string stays private and is exposed only as a TaskType enum resolved on each read.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

data class TaskItemDesc(
        var count: Int = 0,
        val desc: String = "",
        private val type: String = "",
        val ordinal: Int = 0
) : BaseData() {
    /**
     * Resolved on every access rather than stored; for example "replay" gives REPLAY, while "" or
     * any unlisted string gives UNKNOWN.
     */
    val taskType: TaskType
        get() = TaskType.fromValue(type)

    enum class TaskType(val value: String) {
        UNKNOWN("none"),
        REPLAY("replay"),
        HOMEWORK("homework"),
        ANIMATION("animation"),
        ROLE_PLAY("roleplay"),
        PRESTUDY("prestudy"),
        NOTE("note"),
        CORRECTION("correction"),
        MENTOR_WE_CHAT("mentorWeChatContact"),//微信
        PRE_CLASS_ASSESSMENT("preClassAssessment"),
        FOLLOW_OFFICIAL_WE_CHAT("followYfdOfficialWeChat"),
        LITTLE_TEACHER("littleTeacher"),
        EXTENSION_PRACTICE("extensionPractice"),
        KNOWLEDGE_REVIEW("knowledgeReview"),
        STAGE_EXAM("stageExam");

        companion object {
            /**
             * The match is exact and case-sensitive, so "Replay" yields UNKNOWN.
             */
            fun fromValue(value: String): TaskType {
                for (type in TaskType.values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return UNKNOWN
            }
        }
    }
}
