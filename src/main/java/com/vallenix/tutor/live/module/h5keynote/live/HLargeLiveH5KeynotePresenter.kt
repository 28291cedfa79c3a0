/*
 * Lecture-room variant of the live keynote presenter: reports room type "lecture" and reads room
 * info from the large room's delegate on every access.
 */
package com.vallenix.tutor.live.module.h5keynote.live

import com.vallenix.tutor.live.engine.interfaces.IRoomInfo
import com.vallenix.tutor.live.room.large.BaseLargeRoom

/**
 * 大班直播 H5 课件
 */
class HLargeLiveH5KeynotePresenter : LiveH5KeynotePresenter() {
    override fun getRoomType(): String = "lecture"

    override val roomInfo: IRoomInfo
        get() = getRoomInterface<BaseLargeRoom>().roomDelegate.roomInfo
}
