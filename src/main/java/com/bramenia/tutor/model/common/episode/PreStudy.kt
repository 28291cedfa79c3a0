/*
 * Holds a student's prestudy state and entry links. The raw status is turned into an enum on each
 * read, and each link read prefers the proto entry over the plain one.
 */
package com.bramenia.tutor.model.common.episode

import com.vallenix.tutor.common.model.BaseData

/**
 * Class to package prestudy info.
 */
open class PreStudy(
        private val status: String?,
        private val reportEntry: String?,
        private val reportProtoEntry: String?,
        private val exerciseEntry: String?,
        private val exerciseProtoEntry: String?) : BaseData() {

    enum class StudentPrestudyStatus(val statusName: String, val desc: String) {
        UNKNOWN("", ""),
        NOT_FINISHED("notFinished", "待完成"),
        FINISHED("finished", "待批改"),
        GRADED("graded", "已完成"),
        EXPIRED("expired", "逾期未完成"),
        NOT_OPEN("notOpened", "尚未开放"),

        ERROR("error", "预习异常，未布置内容")
        ;

        companion object {
            /**
             * Comparison ignores case, so "NOTOPENED" maps to NOT_OPEN; null or no match gives
             * UNKNOWN.
             */
            fun findByStatusName(s: String?): StudentPrestudyStatus = StudentPrestudyStatus.values().firstOrNull {
                it.statusName.equals(s, true)
            } ?: StudentPrestudyStatus.UNKNOWN
        }
    }

    /**
     * A prestudy that is not yet opened counts as an error, the same as ERROR.
     */
    fun isError(): Boolean {
        return getStatus() == StudentPrestudyStatus.ERROR || getStatus() == StudentPrestudyStatus.NOT_OPEN
    }

    fun getStatus(): PreStudy.StudentPrestudyStatus = PreStudy.StudentPrestudyStatus.findByStatusName(status)

    /**
     * A non-empty proto entry wins; a null or empty one falls back to the plain entry, which may
     * itself be null.
     */
    val exerciseEntryUri: String?
        get() = if (!exerciseProtoEntry.isNullOrEmpty()) exerciseProtoEntry else exerciseEntry

    val reportEntryUri: String?
        get() = if (!reportProtoEntry.isNullOrEmpty()) reportProtoEntry else reportEntry

}
