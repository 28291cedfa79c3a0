/*
 * Turns a message whose what is 1, handled on the given looper's thread, into an EventBus post of
 * the after-prepare-load web event. Any other message, or a null one, gets only the base Handler
 * handling.
 */
package com.bramenia.tutor.primary.module.video.exercise.webapp

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bramenia.tutor.primary.module.video.exercise.model.HomeworkVideoAction
import com.bramenia.tutor.primary.module.video.exercise.model.HomeworkVideoEvent
import org.greenrobot.eventbus.EventBus

/**
 * 提前加载web应用的handler，提前加载结束会触发事件回调
 */
class PrepareLoadHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        if (msg != null) {
            if (msg.what == 1) {
                // 收到提前加载结束事件
                EventBus.getDefault().post(HomeworkVideoEvent(HomeworkVideoAction.AFTER_PREPARE_LOAD_WEB))
            }
        }
    }
}
