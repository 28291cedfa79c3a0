/*
 * Declares the admin replay mark view: show one mark's details, place all marks on the progress
 * strip, and set or clear the selected mark.
 */
package com.vallenix.tutor.live.module.mark.adminreplay

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.module.mark.MarkItem
import com.vallenix.tutor.live.module.mark.ReplayMarkPoint

interface AdminReplayMarkContract    {
    interface AdminReplayMarkView : MvpView {
        fun showReplayMark(mark: ReplayMarkPoint)
        fun showReplayMarks(markInfoList: List<MarkItem>)
        fun updateCurrentMark(mark: ReplayMarkPoint?)

    }
}
