/*
 * Holds the report entry data for one episode. The raw integer status is kept private and is
 * exposed only as a Status enum through getStatus.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

/**
 * entry for entering episode report
 */
data class EpisodeReportEntry(private var status: Int = 0,
                              val episodeId: Int = 0,
                              val entryEnabled: Boolean = false,
                              val entryDescription: String? = null,
                              val reportReady: Boolean = false,
                              val nativeReportEnabled: Boolean = false,
                              val h5ReportUrl: String? = null) : BaseData() {
    fun getStatus(): EpisodeReportEntry.Status = Status.findByCode(status)

    enum class Status constructor(val status: Int) {
        UNKNOWN(0),
        NOT_REPORT(1),
        NOT_ATTEND(2),
        WAIT_CREATE(3),
        UNREAD(4),
        READED(5);

        companion object {
            /**
             * This is a linear scan over values(). A code with no match, such as 9 or -1, yields
             * UNKNOWN instead of throwing.
             */
            fun findByCode(status: Int): EpisodeReportEntry.Status {
                return values().firstOrNull { it.status == status }
                    ?: UNKNOWN
            }
        }
    }
}
