/*
 * The calls a host makes on an input fragment to finish it and collect its result.
 */
package com.vallenix.tutor.live.module.fullwidthinput

import android.content.Intent
import android.view.View

interface FullWidthInputHandler {
    fun getResultIntent(): Intent
    fun submitResult()
    fun cancelResult()
    fun getInputView(): View?
    fun isResultOK(): Boolean
}
