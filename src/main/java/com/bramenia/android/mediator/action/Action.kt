/*
 * Declares a single action that callers trigger through run, with no arguments and no result.
 */
package com.bramenia.android.mediator.action

/**
 * 动作
 */
interface Action {
    fun run()
}
