/*
 * Holds a role-play's entry links, star counts and open time for an episode, with its raw status
 * mapped to a three-value enum.
 */
package com.bramenia.tutor.model.common.episode

import com.vallenix.tutor.common.model.BaseData

/**
 * Class to package role-play info.
 */
class RolePlay(
        val episodeId: Int,
        val entryUrl: String?,
        val protoEntryUrl: String?,
        private val status: String?,
        val starCount: Double,
        val fullStarCount: Double,
        val openTimeMillis: Long) : BaseData() {

    enum class Status(val status: String) {
        UNKNOWN(""),

        NOT_FINISHED("not_finished"),

        FINISHED("finished")
        ;

        companion object {
            /**
             * Matching is exact and case-sensitive, so null or text such as "graded" gives
             * UNKNOWN.
             */
            fun findByStatus(s: String?): Status = Status.values().firstOrNull {
                it.status == s
            } ?: Status.UNKNOWN
        }
    }

    fun getStatus(): Status = Status.findByStatus(status)
}
