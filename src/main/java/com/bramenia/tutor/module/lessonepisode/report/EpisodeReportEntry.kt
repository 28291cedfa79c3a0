/*
 * Holds a lesson episode's report entry text, H5 report URL and enable/ready flags; every field
 * has a default.
 */
package com.bramenia.tutor.module.lessonepisode.report

import com.vallenix.tutor.common.model.BaseData

data class EpisodeReportEntry(
    val entryDescription: String = "",
    val entryEnabled: Boolean = false,
    val h5ReportUrl: String = "",
    val nativeReportEnabled: Boolean = false,
    val reportReady: Boolean = false
) : BaseData()
