/*
 * Writes one warning-level debug entry for the given user. A present user is logged under userInfo
 * with id, nickname and avatarId as fields; a null user is logged as a separate userNull event.
 */
package com.vallenix.tutor.live.helper

import com.vallenix.tutor.live.common.data.User
import com.vallenix.tutor.live.frog.IDebugLog

object CurrentUserLogger {

    @JvmStatic
    fun logCurrentUser(debugLog: IDebugLog, user: User?) {
        if (user != null) {
            debugLog.putField("id", user.id)
                .putField("nickname", user.nickname)
                .putField("avatarId", user.avatarId)
                .warn("logCurrentUser/userInfo")
        } else {
            debugLog.warn("logCurrentUser/userNull")
        }
    }

}
