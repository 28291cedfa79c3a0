/*
 * Versioned message for a new group PK round; realData JSON becomes a GroupPKRoundInfo on first
 * access, and that result is reused even when it is null.
 */
package com.vallenix.tutor.live.engine.radio.message

import com.vallenix.tutor.live.engine.lecture.userdata.GroupPKRoundInfo
import com.bramenia.android.common.helper.GsonHelper

/**
 * 多人PK进入新的一轮消息
 */
class GroupPKRoundMessage : CompleteMessage() {
    val groupPKRoundInfo: GroupPKRoundInfo? by lazy {
        parseGroupPKRoundInfo()
    }

    private fun parseGroupPKRoundInfo(): GroupPKRoundInfo? {
        return GsonHelper.fromJson(realData, GroupPKRoundInfo::class.java)
    }
}
