/*
 * Pairs a Message with its target LiveRoomCallback, copying obj, what, arg1 and arg2 from the
 * message unless they are given explicitly.
 */
package com.vallenix.tutor.engine.agent.live

import android.os.Message
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback

data class NotifyCallbackData(
        val message: Message,
        val callback: LiveRoomCallback,
        val obj: Any? = message.obj,
        val what: Int = message.what,
        val arg1: Int = message.arg1,
        val arg2: Int = message.arg2
)
