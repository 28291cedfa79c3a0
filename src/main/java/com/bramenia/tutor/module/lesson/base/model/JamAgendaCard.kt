/*
 * Models a jam agenda card whose private integer status is read and written only through the
 * Status enum, with unknown codes becoming UNKNOWN. openTime, which is startTime minus
 * openMsBeforeStart, is compared with TimeUtils.currentTimeMillis to decide whether the jam is
 * open. Each entry string prefers its proto variant when that variant is non-null.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.google.gson.annotations.SerializedName
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.model.common.episode.agenda.JamType
import com.bramenia.tutor.model.common.teacher.TeacherBasic

/**
 * 出题测验
 */
data class JamAgendaCard(override val ordinal: Int = 0,
                         override val agendaId: Int = 0,
                         override val endTime: Long = 0,
                         override val labelDesc: String = "",
                         override val startTime: Long = 0,
                         override val teacher: TeacherBasic? = null,
                         override val title: String = "",
                         @SerializedName("type") override val typeName: String = "",
                         private val jamMode: String = "",
                         private var status: Int = 0,
                         val openMsBeforeStart: Long = 0,
                         val closeMsAfterStart: Long = 0,
                         val jamParticipated: Boolean = false,
                         private val jamDetailProtoEntry: String? = null,
                         private val jamDetailEntry: String = "",
                         private val jamReportProtoEntry: String? = null,
                         private val jamReportEntry: String = "",
                         var description:String = "") : AgendaCard() {

    fun getJamMode(): JamType = JamType.fromString(jamMode)

    /**
     * 任务类型(进行中/未开始/未参与/待批改/已批改/已阅卷)
     */
    fun getStatus(): JamAgendaCard.Status = Status.findByCode(status)

    /**
     * Stores only the numeric code, so each later getStatus call re-derives the enum from it.
     */
    fun setStatus(status: JamAgendaCard.Status) {
        this.status = status.status
    }

    /**
     * 开放时间(开始时间前 openMsBeforeStart 毫秒)
     */
    val openTime: Long
        get() = startTime - openMsBeforeStart

    /**
     * Returns jamDetailProtoEntry when it is non-null, otherwise the non-null jamDetailEntry.
     */
    val detailEntry:String
        get() = jamDetailProtoEntry?:jamDetailEntry


    val reportEntry:String
        get() = jamReportProtoEntry?:jamReportEntry
    /**
     * 是否已开放
     */
    fun isJamOpened(): Boolean {
        // Because && binds tighter than ||, STARTED is always open, while NOT_STARTED is open only
        // once openTime has passed. For example, startTime 10000 with openMsBeforeStart 3000 opens
        // at 7000.
        return getStatus() == Status.STARTED || getStatus() == Status.NOT_STARTED && openTime <= TimeUtils.currentTimeMillis()
    }

    /**
     * 是否未开始
     */
    fun isNotStart(): Boolean {
        // Complements isJamOpened for NOT_STARTED: with openTime 7000, this is true at time 6999
        // and false at 7000. Every other status returns false.
        return getStatus() == Status.NOT_STARTED && openTime > TimeUtils.currentTimeMillis()
    }

    enum class Status constructor(val status: Int) {
        UNKNOWN(0),
        NOT_STARTED(1),
        STARTED(2),
        NOT_ATTEND(3),
        SUBMIT(4),
        GRADED(5),
        READED(6);

        companion object {
            fun findByCode(status: Int): JamAgendaCard.Status {
                return values().firstOrNull { it.status == status }
                    ?: UNKNOWN
            }
        }
    }
}
