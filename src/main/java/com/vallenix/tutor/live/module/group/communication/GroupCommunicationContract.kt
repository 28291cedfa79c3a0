/*
 * Defines the MVP pair for the group mic indicator: a presenter tied to a view whose calls show,
 * disable, reset, hide or volume-scale the mic.
 */
package com.vallenix.tutor.live.module.group.communication

import android.app.Activity
import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.Presenter

interface GroupCommunicationContract {
    interface GroupCommunicationPresenter : Presenter<GroupCommunicationView>

    interface GroupCommunicationView : MvpView {
        fun showMicWithTip()

        fun showMicDisabled()

        fun hideMic()

        fun getActivity(): Activity?

        fun setMicVolume(volume: Int)

        fun resetMic()

    }

}
