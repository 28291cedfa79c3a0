/*
 * Wraps another PushChannel and passes registration, refresh, enable toggling, callback and token
 * listener calls to it unchanged, while always reporting itself as available.
 */
package com.bramenia.tutor.push

import android.content.Context
import com.vallenix.android.solar.pushcommon.PushCallback
import com.vallenix.android.solar.pushcommon.PushChannel
import com.vallenix.android.solar.pushcommon.TokenListener

/**
 * 推送通道转发
 */
class ForwardingPushListener(
    private val target: PushChannel,
) : PushChannel {

    override fun register(context: Context) {
        target.register(context)
    }

    override fun refresh(context: Context) {
        target.refresh(context)
    }

    override fun setPushEnabled(context: Context, enabled: Boolean) {
        target.setPushEnabled(context, enabled)
    }

    override fun setCallback(callback: PushCallback?) {
        target.setCallback(callback)
    }

    override fun setTokenListener(listener: TokenListener) {
        target.setTokenListener(listener)
    }

    /**
     * Returns true without asking the wrapped channel, so callers treat this wrapper as usable on
     * any device.
     */
    override fun isAvailable(context: Context): Boolean {
        return true
    }
}
