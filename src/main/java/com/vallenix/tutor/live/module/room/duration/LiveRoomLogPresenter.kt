/*
 * Adds live-room events to the base room logging: an exit event on destroy and a loadingSucceed
 * event on message 0, both tagged with the episode id.
 */
package com.vallenix.tutor.live.module.room.duration

import android.os.Message
import com.vallenix.tutor.live.room.roominterface.getEpisodeId

class LiveRoomLogPresenter : RoomLogPresenter() {
    override fun onDestroy() {
        super.onDestroy()
        logger.withParam("episodeId", getEpisodeId())
                .logOnce("exit")
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // Only what 0 is handled here; other message codes log nothing.
            0 -> logger.withParam("episodeId", getEpisodeId())
                    .logOnce("loadingSucceed")
        }
    }
}
