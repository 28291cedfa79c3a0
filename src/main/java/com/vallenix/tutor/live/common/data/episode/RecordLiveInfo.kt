/*
 * Records whether an episode is a recorded live, and reports student download only when the play
 * mode matches exactly.
 */
package com.vallenix.tutor.live.common.data.episode

import com.vallenix.tutor.live.common.data.BaseData

class RecordLiveInfo : BaseData() {
    var isRecordLive: Boolean = false
        private set

    private var recordLivePlayMode: String? = null

    val isStudentDownload: Boolean
        get() = "studentDownloadVideo" == recordLivePlayMode
}
