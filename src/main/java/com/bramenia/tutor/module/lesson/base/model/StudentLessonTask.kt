/*
 * Holds a lesson task's status and type as raw strings and converts them on each read into the
 * Status and Types enums, so a string the enums do not list becomes UNKNOWN instead of failing.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

data class StudentLessonTask(
        private val status : String,
        private val type : String) : BaseData() {

    fun getStatus() : Status = Status.fromValue(status)

    fun getType() : Types = Types.fromValue(type)

    enum class Status(val status: String) {
        UNKNOWN(""),
        NOT_OPEN("notYetOpen"),
        PENDING("pending"),
        FINISHED("finished"),
        EXPIRED("expired");

        companion object {
            fun fromValue(value: String): Status {
                // Linear search over the entries by exact, case-sensitive match, e.g. "pending"
                // gives PENDING while "Pending" or "done" give UNKNOWN.
                return Status.values().find { it.status == value } ?: Status.UNKNOWN
            }
        }
    }

    /**
     * taskName is a display label stored beside the wire value.
     */
    enum class Types(val type : String, val taskName : String) {
        UNKNOWN("",""),
        WE_CHAT("weixin","添加微信"),
        WE_CHAT_SUBSCRIBE("wechatSubscribe","关注公众号"),
        ASSESSMENT("assessment","摸底测试"),
        QQ_GROUP("qqGroup","");

        companion object {
            fun fromValue(value: String): Types {
                return Types.values().find { it.type == value } ?: Types.UNKNOWN
            }
        }
    }
}
