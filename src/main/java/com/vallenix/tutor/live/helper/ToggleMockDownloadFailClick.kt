/*
 * Dismisses the popup, flips WebAppDebugHelper.mockDownloadFail and recolours the given TextView
 * to show the new state.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

internal class ToggleMockDownloadFailClick(
    private val window: PopupWindow,
    private val downloadFail: TextView
) : View.OnClickListener {
    override fun onClick(view: View) {
        window.dismiss()
        WebAppDebugHelper.mockDownloadFail = !WebAppDebugHelper.mockDownloadFail
        // setTextStateColor is resolved in WebAppDebugHelper's scope, hence the with block.
        with(WebAppDebugHelper) { downloadFail.setTextStateColor(mockDownloadFail) }
    }
}
