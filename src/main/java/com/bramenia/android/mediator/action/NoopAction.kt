package com.bramenia.android.mediator.action

/**
 * 无操作
 */
class NoopAction : Action {
    override fun run() {
        // do nothing
    }
}
