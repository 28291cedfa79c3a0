/*
 * Lets around advice resume the play-completion check. run ignores its own arguments, passes the
 * stored intent and join point to readPlayCompleted, and returns the boolean boxed so that advice
 * receives an Object.
 */
package com.bramenia.tutor.module.webview.exampic

import android.content.Intent

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

/**
 * Closure for PlayCompletionChecker.isPlayCompleted. State is intent, join point; the boolean
 * result is boxed here.
 */
class IntentCheckClosure(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        return Conversions.booleanObject(PlayCompletionChecker.readPlayCompleted(state[0] as Intent, state[1] as JoinPoint))
    }
}
