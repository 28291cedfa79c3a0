/*
 * Binds the replay keynote presenter to a large room: it reports room type "lecture" and reads
 * room info from BaseLargeRoom.
 */
package com.vallenix.tutor.live.module.h5keynote.replay

import com.vallenix.tutor.live.engine.interfaces.IRoomInfo
import com.vallenix.tutor.live.room.large.BaseLargeRoom

class HLargeReplayH5KeynotePresenter : ReplayH5KeynotePresenter() {
    override fun getRoomType(): String {
        return "lecture"
    }

    override val roomInfo: IRoomInfo get() {
        return getRoomInterface<BaseLargeRoom>().room.roomInfo as IRoomInfo
    }

}
