/*
 * Flips LiveBrowserFactory.forceSysCore and recolours the TextView to match; unlike the other
 * toggles it holds no popup, so the menu stays open.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.TextView
import com.vallenix.tutor.live.webview.LiveBrowserFactory

internal class ToggleSysCoreWebViewClick(
    private val useSysCoreWebView: TextView
) : View.OnClickListener {
    override fun onClick(view: View) {
        LiveBrowserFactory.forceSysCore = !LiveBrowserFactory.forceSysCore
        with(WebAppDebugHelper) { useSysCoreWebView.setTextStateColor(LiveBrowserFactory.forceSysCore) }
    }
}
