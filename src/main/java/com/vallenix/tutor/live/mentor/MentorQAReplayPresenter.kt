/*
 * Forwards replay controller events to v: loading status, media info and media sync requests each
 * pass straight through, and every other callback keeps the adapter's behavior.
 */
package com.vallenix.tutor.live.mentor

import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.IReplayControllerCallback
import com.vallenix.tutor.live.engine.MediaInfo
import com.vallenix.tutor.live.engine.ReplayControllerCallbackAdapter

class MentorQAReplayPresenter : RoomP<MentorQAReplayView>() {

    /**
     * Built on first access and then reused, so one callback object serves the presenter for its
     * whole life.
     */
    val replayControllerCallback: IReplayControllerCallback by lazy {
        object : ReplayControllerCallbackAdapter() {
            override fun onReplayLoadingStatus(isLoading: Boolean) {
                v.setLoadingStatus(isLoading)
            }

            override fun onMediaInfo(mediaInfo: MediaInfo) {
                v.setMediaInfo(mediaInfo)
            }

            override fun onSyncMedia() {
                v.syncMedia()
            }
        }
    }

    override fun getViewClass(): Class<MentorQAReplayView> = MentorQAReplayView::class.java
}
