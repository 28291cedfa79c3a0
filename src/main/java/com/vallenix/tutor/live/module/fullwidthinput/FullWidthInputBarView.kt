/*
 * The view contract the fragments use to fill, read and flag an input bar's result.
 */
package com.vallenix.tutor.live.module.fullwidthinput

import android.view.View

interface FullWidthInputBarView {
    fun setContent(inputContent: String)
    fun getInputView(): View?
    fun getInputContent(): String
    fun setIsResultOK(resultOK: Boolean)
    fun isResultOK(): Boolean
}
