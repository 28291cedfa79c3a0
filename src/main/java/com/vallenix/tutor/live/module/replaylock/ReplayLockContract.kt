/*
 * Declares the lock view and presenter pair: the view reports the lock state, and the presenter
 * supplies the episode id and offline flag.
 */
package com.vallenix.tutor.live.module.replaylock

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.Presenter

interface ReplayLockContract {

    interface LockView : MvpView {
        val isScreenLocked: Boolean
    }

    interface LockPresenter : Presenter<LockView> {
        val isOffline: Boolean
        val episodeId: Int
    }
}
