/*
 * Mutable holder for one group member's identity, order, stream, online and mic-apply state; every
 * field has a default, so it can be built empty and filled later.
 */
package com.vallenix.tutor.live.module.group

import com.vallenix.tutor.live.engine.common.userdata.StreamInfo
import com.vallenix.tutor.live.engine.lecture.userdata.UserStyleState

data class IntegrateMemberInfo(
        var userId: Int = 0,
        var avatarId: String = "",
        var nickname: String = "",
        var order: Int = 0,
        var streamInfo: StreamInfo? = null,
        var fake: Boolean = false,
        var isOnline: Boolean = false,
        var isApplyMic: Boolean = false,
        var userStyleState: UserStyleState? = null
)
