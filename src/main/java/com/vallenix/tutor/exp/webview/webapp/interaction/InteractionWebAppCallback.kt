/*
 * Declares what a host must provide to a web-app interaction: a possibly absent Activity,
 * lifecycle-message handling, visibility control and a completion signal.
 */
package com.vallenix.tutor.exp.webview.webapp.interaction

import android.app.Activity
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage

interface InteractionWebAppCallback{
    fun getActivity(): Activity?
    fun handleWebAppData(lifeCycleMsg: WebLifeCycleMessage)
    fun showInteraction()
    fun hideInteraction()
    fun onInteractionFinished()
}
