/*
 * Radio message carrying a user's attendance info: registerRadio maps USER_FULL_ATTENDANCE_INFO to
 * this class in RadioMessageFactory, and info parses realData once, on first access, and marks the
 * result as full attendance.
 */
package com.vallenix.tutor.live.module.fullattendance.data

import com.vallenix.tutor.engine.agent.radiodata.RadioMessageFactory
import com.vallenix.tutor.live.engine.radio.message.CompleteMessage
import com.bramenia.android.common.helper.GsonHelper

class RadioUserFullAttendanceInfo : CompleteMessage() {

    val info: UserFullAttendanceInfo by lazy {
        parseInfo()
    }

    private fun parseInfo(): UserFullAttendanceInfo {
        val info = GsonHelper.fromJson(realData, UserFullAttendanceInfo::class.java)
        // The flag comes from the message type and overrides any value in the JSON.
        info.isFullAttendance = true
        return info
    }

    companion object {


        @JvmStatic
        fun registerRadio() {
            RadioMessageFactory.Companion.registerMessageType(RadioMessageFactory.RadioMessageType.USER_FULL_ATTENDANCE_INFO, RadioUserFullAttendanceInfo::class.java)
        }
    }

}
