/*
 * Radio message for USER_NON_FULL_ATTENDANCE_INFO: registerRadio maps that type to this class in
 * RadioMessageFactory, and info parses realData once, on first access, into the same
 * UserFullAttendanceInfo type used for full attendance.
 */
package com.vallenix.tutor.live.module.fullattendance.data

import com.vallenix.tutor.engine.agent.radiodata.RadioMessageFactory
import com.vallenix.tutor.live.engine.radio.message.CompleteMessage
import com.bramenia.android.common.helper.GsonHelper

class RadioUserNonFullAttendanceInfo : CompleteMessage() {

    val info: UserFullAttendanceInfo by lazy {
        parseInfo()
    }

    private fun parseInfo(): UserFullAttendanceInfo {
        val info = GsonHelper.fromJson(realData, UserFullAttendanceInfo::class.java)
        // It is set to false whatever the JSON holds, so one data class can serve both message
        // types.
        info.isFullAttendance = false
        return info
    }

    companion object {


        @JvmStatic
        fun registerRadio() {
            RadioMessageFactory.Companion.registerMessageType(RadioMessageFactory.RadioMessageType.USER_NON_FULL_ATTENDANCE_INFO, RadioUserNonFullAttendanceInfo::class.java)
        }
    }

}
