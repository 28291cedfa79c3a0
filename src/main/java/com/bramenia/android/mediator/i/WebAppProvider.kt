/*
 * Two parameterless hooks for show and hide events. NoopViewCallback implements both as no-ops.
 */
package com.bramenia.android.mediator.i

interface   WebAppProvider {
    fun onShow()
    fun onHide()
}
