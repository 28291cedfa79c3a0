/*
 * Posts an X5CoreWebView.DebugEvent on the default EventBus, then dismisses the popup; no toast or
 * other feedback follows.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow
import com.vallenix.tutor.live.webview.X5CoreWebView
import org.greenrobot.eventbus.EventBus

internal class ResetX5WebViewClick(
    private val window: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View) {
        val event = X5CoreWebView.DebugEvent()
        EventBus.getDefault().post(event)
        window.dismiss()
    }
}
