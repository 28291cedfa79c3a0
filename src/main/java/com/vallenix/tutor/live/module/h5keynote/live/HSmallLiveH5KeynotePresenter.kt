/*
 * Specialises the H5 keynote presenter for small rooms by naming the room type and reading room
 * info from the small room.
 */
package com.vallenix.tutor.live.module.h5keynote.live

import com.vallenix.tutor.live.engine.interfaces.IRoomInfo
import com.vallenix.tutor.live.room.small.SmallRoom

class HSmallLiveH5KeynotePresenter : LiveH5KeynotePresenter() {
    override fun getRoomType(): String = "small"

    /**
     * Both casts are unchecked, so a room that is not a SmallRoom, or info that is not an
     * IRoomInfo, throws ClassCastException here.
     */
    override val roomInfo: IRoomInfo get() = (getRoomInterface<SmallRoom>().room as SmallRoom).roomInfo as IRoomInfo
}
