/*
 * Holds whether the student follows a WeChat official account as a raw string, converted to Status
 * on each read of status; isFollowed is true only for the exact value "follow".
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

data class StudentSubscribeWeChat(
        private val weChatSubscribeStatus : String = "",
        val weChatAccountName : String = ""
) : BaseData() {

    fun isFollowed() = status == Status.FOLLOW

    val status : Status
        get() = Status.fromValue(weChatSubscribeStatus)

    enum class Status(val status: String, val statusIndex: Int) {
        UNKNOWN("",-1),
        NOT_FOLLOW("notFollow",1),
        FOLLOW("follow",2);

        companion object {
            /**
             * Any other string, e.g. "Follow" with a capital, gives UNKNOWN, so isFollowed returns
             * false.
             */
            fun fromValue(value: String): Status {
                return Status.values().find { it.status == value } ?: Status.UNKNOWN
            }
        }
    }
}
