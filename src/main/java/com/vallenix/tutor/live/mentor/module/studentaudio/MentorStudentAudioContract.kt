/*
 * Declares the student audio view's calls and the mic states it shows, each with display text.
 */
package com.vallenix.tutor.live.mentor.module.studentaudio

import com.vallenix.tutor.live.common.mvp.MvpView

interface MentorStudentAudioContract {
    interface MentorStudentAudioView : MvpView {
        fun setOnlineUserCount(count: Int)
        fun showMicState(micState: MicState)
        fun hideMicState()
        fun showMicTip(micState: MicState)
    }

    /**
     * NORMAL and MIC_LIMIT carry empty text; MUTED and ALL_MUTED share the same message.
     */
    enum class MicState(val micDesc: String) {
        NORMAL(""),
        MIC_ERROR("打开麦克风失败"),
        NO_PERMISSION("未开启麦克风权限"),
        MUTED("你已被静音"),
        ALL_MUTED("你已被静音"),
        MIC_LIMIT("")     // 超过最大上麦数
    }
}
