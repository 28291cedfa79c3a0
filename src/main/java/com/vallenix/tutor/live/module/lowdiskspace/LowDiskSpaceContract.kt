/*
 * Declares the view contract the low-disk-space presenter uses to show its warning.
 */
package com.vallenix.tutor.live.module.lowdiskspace

import com.vallenix.tutor.live.common.mvp.MvpView

interface LowDiskSpaceContract {

    interface LowDiskSpaceView : MvpView {

        fun showWarning()
    }
}
