package com.vallenix.tutor.live.module.h5keynote.live

import com.vallenix.tutor.live.room.small.SmallRoom
import com.bramenia.android.common.helper.GsonHelper

class HSmallLiveH5KeynotePresenter : LiveH5KeynotePresenter() {
    override fun getRoomType(): String = "small"

    /**
     * The cast assumes the room interface holds a SmallRoom and throws ClassCastException
     * otherwise.
     */
    override fun getRoomInfoJson(): String = GsonHelper.toJson((getRoomInterface<SmallRoom>().room as SmallRoom).roomInfo)
}
