/*
 * Empties group StudentEnterResult messages once they are blocked: onBlocked hands the message to
 * MicApplyState.release, which nulls its reference fields and passes each PersonalizedState field
 * through this closure's own PersonalizedStateClosure.
 */
package com.vallenix.tutor.live.module.mentorvideo.dispatch

import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult

/**
 * 处理小组 StudentEnterResult 消息的闭包
 */
internal class ClickClosure : CommandChain<StudentEnterResult, Unit>() {
    private val widgetState = PersonalizedStateClosure()

    override fun isBlocking(): Boolean = true

    override fun getTrait(o: StudentEnterResult) {
        onTrait(o)
    }

    /**
     * Forwarding keeps the nested widget filter switched on or off together with this closure.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        widgetState.setEnabled(enabled)
    }

    override fun onBlocked(o: StudentEnterResult) {
        handle(o)
    }

    protected fun onTrait(command: StudentEnterResult) {
    }

    protected fun handle(command: StudentEnterResult) {
       MicApplyState.release(widgetState,command)
    }
}
