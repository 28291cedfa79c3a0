/*
 * Binds the replay keynote presenter to a small room: it reports room type "small" and reads room
 * info from SmallRoom.
 */
package com.vallenix.tutor.live.module.h5keynote.replay

import com.vallenix.tutor.live.engine.interfaces.IRoomInfo
import com.vallenix.tutor.live.room.small.SmallRoom

class HSmallReplayH5KeynotePresenter : ReplayH5KeynotePresenter() {
    override fun getRoomType(): String {
        return "small"
    }

    override val roomInfo: IRoomInfo get() {
        return getRoomInterface<SmallRoom>().room.roomInfo as IRoomInfo
    }

}
