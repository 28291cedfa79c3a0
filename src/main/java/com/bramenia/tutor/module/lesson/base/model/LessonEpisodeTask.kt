/*
 * Models one lesson episode task as read from server data, keeping raw integer codes and exposing
 * them as enums through getters. Both status and the private taskType are mapped by their enum's
 * fromValue on every read. The constructor's type parameter only seeds taskType, which is bound to
 * the JSON key "type".
 */
package com.bramenia.tutor.module.lesson.base.model

import com.google.gson.annotations.SerializedName
import com.vallenix.tutor.common.model.BaseData

open class LessonEpisodeTask(
        var status: Int = 0,
        type: Int = 0,
        val userStatus: Boolean = false,
        var title: String = "",
        val ordinal: Int = 0
) : BaseData() {

    /**
     * status is mutable and read on each access; for example, 3 gives EXPIRED.
     */
    val taskStatus: Status
        get() = Status.fromValue(status)

    /**
     * The raw type code as the server sends it stays private; callers only see the parsed enum.
     */
    @SerializedName("type")
    private val taskType: Int = type

    val type: Type
        get() = Type.fromValue(taskType)

    enum class Status(val value: Int) {
        UNKNOWN(0),
        UNFINISHED(1),
        FINISHED(2),
        EXPIRED(3),
        ;

        companion object {
            /**
             * Codes 0 to 3 each match one entry; any other code gives UNKNOWN, the same as 0.
             */
            fun fromValue(value: Int): Status {
                return values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }

    enum class Type(val value: Int) {
        UNKNOWN(0),
        ANIMATION(1),
        ROLE_PLAY(2),
        PRESTUDY(3),
        HOMEWORK(4),
        REPLAY(5),
        CORRECTION(6),
        LITTLE_TEACHER(7),
        NOTE(8),
        EXTENSION_PRACTICE(9),
        KNOWLEDGE_REVIEW(10),
        STAGE_EXAM(11)
        ;

        companion object {
            /**
             * Scans values() in order for the first matching code, so 12 or a negative code yields
             * UNKNOWN instead of throwing.
             */
            fun fromValue(value: Int): Type {
                return values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }
}
