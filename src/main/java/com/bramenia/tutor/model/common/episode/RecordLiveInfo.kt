/*
 * Flags whether an episode is record-live, and whether its play mode exactly equals the
 * student-download value.
 */
package com.bramenia.tutor.model.common.episode

import com.vallenix.tutor.common.model.BaseData

class RecordLiveInfo : BaseData() {

    var isRecordLive: Boolean = false
        private set
    private var recordLivePlayMode: String? = null

    val isStudentDownload: Boolean
        get() = "studentDownloadVideo" == recordLivePlayMode
}
