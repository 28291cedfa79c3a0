/*
 * Holds one student's recording status for a card, with the status strings for the initial and
 * recording-complete states.
 */
package com.vallenix.tutor.live.module.videointeraction.model

import com.vallenix.tutor.live.common.data.BaseData

class StudentSpeakingInfo(val studentId: Int,
                          val cardId: Long,
                          val status: String) : BaseData() {

    companion object {
        /**
         * 初始状态
         */
        const val STATUS_INIT = "init"

        /**
         * 录音完毕状态
         */
        const val STATUS_COMPLETE = "complete"
    }
}
