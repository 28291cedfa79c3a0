/*
 * Declares the capture view's contract: a nullable activity and a switch enabling capture.
 */
package com.vallenix.tutor.live.module.capture

import android.app.Activity
import com.vallenix.tutor.live.common.mvp.MvpView

interface ScreenCaptureContract {

    interface View2 : MvpView {

        val activity: Activity?

        fun setCaptureEnabled(enabled: Boolean)
    }
}
