/*
 * Dismisses the popup, flips WebAppDebugHelper.mockUnzipFail, then recolours the passed TextView
 * from the flag's new value so both stay in step.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

internal class ToggleMockUnzipFailClick(
    private val window: PopupWindow,
    private val unzipFail: TextView
) : View.OnClickListener {
    override fun onClick(view: View) {
        window.dismiss()
        WebAppDebugHelper.mockUnzipFail = !WebAppDebugHelper.mockUnzipFail
        with(WebAppDebugHelper) { unzipFail.setTextStateColor(mockUnzipFail) }
    }
}
