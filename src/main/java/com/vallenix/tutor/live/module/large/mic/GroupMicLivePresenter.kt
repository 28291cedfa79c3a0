/*
 * Supplies the mic presenter's display name for an on-mic user as that user's nickname, unchanged.
 */
package com.vallenix.tutor.live.module.large.mic

import com.vallenix.tutor.live.engine.common.userdata.UserEntry

/**
 * [MicLivePresenter]，连麦用户用昵称显示.
 */
class GroupMicLivePresenter : MicLivePresenter() {
    override fun getUserName(user: UserEntry): String {
        return user.nickname
    }
}
