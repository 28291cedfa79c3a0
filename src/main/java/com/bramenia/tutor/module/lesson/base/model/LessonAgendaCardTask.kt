/*
 * Wraps a card task's raw status code and item list, and exposes a typed status and a list that is
 * never null.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.annotations.SerializedName

/**
 * 卡片中的任务
 */
data class LessonAgendaCardTask(
    private val status: Int = 0,
    val statusDesc: String = "",
    @SerializedName("taskItemDescs")
    private val _taskItemDescs: List<TaskItemDesc>? = null
) : BaseData() {
    /**
     * Decodes on each call, so 0 and any code above 4 give UNKNOWN.
     */
    fun getStatus(): Status = Status.fromValue(status)

    /**
     * A missing taskItemDescs field yields an empty list instead of null.
     */
    val taskItemDescs: List<TaskItemDesc>
        get() = _taskItemDescs ?: emptyList()

    enum class Status(val value: Int) {
        UNKNOWN(0), UNOPENED(1), UNFINISHED(2), FINISH(3), NO_TASK(4);

        companion object LessonAgendaCardStatusLookup {
            fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
