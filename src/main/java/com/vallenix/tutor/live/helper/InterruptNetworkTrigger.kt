/*
 * Posts a new InterruptNetworkEvent on the default EventBus for its subscribers, then shows a
 * toast confirming the trigger.
 */
package com.vallenix.tutor.live.helper

import com.bramenia.android.common.util.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * 中断网模拟触发器
 */
object InterruptNetworkTrigger {

    @JvmStatic
    fun triggerInterrupt() {
        EventBus.getDefault().post(InterruptNetworkEvent())
        ToastUtils.toast("触发中断网")
    }
}
