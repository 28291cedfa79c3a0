/*
 * View contract for showing a countdown to a given time, or hiding it.
 */
package com.vallenix.tutor.live.module.countdown

import com.vallenix.tutor.live.common.mvp.MvpView

interface CountDownContract {

    interface View2 : MvpView {

        fun showCountDown(time: Long)

        fun hide()
    }
}
