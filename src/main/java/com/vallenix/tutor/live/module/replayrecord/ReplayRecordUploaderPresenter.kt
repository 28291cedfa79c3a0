/*
 * Resets replay watch statistics on init and starts their upload on detach, after the base detach.
 */
package com.vallenix.tutor.live.module.replayrecord

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.replay.stat.ReplayWatchStatUploader

class ReplayRecordUploaderPresenter : RoomP<MvpView>(), ReplayRecordContract {

    override val viewClass: Class<MvpView>
        get() = MvpView::class.java

    fun init() {
        ReplayWatchStatUploader.reset()
    }

    override fun detach() {
        super.detach()
        ReplayWatchStatUploader.start()
    }
}
