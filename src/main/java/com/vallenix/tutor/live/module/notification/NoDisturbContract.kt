/*
 * Defines the do-not-disturb MVP pair: the view shows a toast, a permission dialog and the switch
 * state, and the presenter takes switch requests.
 */
package com.vallenix.tutor.live.module.notification

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.Presenter

interface NoDisturbContract {

    interface NoDisturbView : MvpView{
        fun showToast(message: String)

        fun showPermissionDialog()

        fun setSwitchChecked(granted: Boolean)

    }

    interface NoDisturbPresenterApi : Presenter<NoDisturbView> {

        fun switchDoNotDisturb(on: Boolean)
    }
}
