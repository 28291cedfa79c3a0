/*
 * Flips the red-cover test flag in WebAppDebugHelper and recolors the menu entry to match the new
 * state.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.vallenix.tutor.live.helper.WebAppDebugHelper.setTextStateColor

internal class RedCoverViewClickListener(private val window: PopupWindow, private val view: TextView) : View.OnClickListener {

    override fun onClick(it: View) {
        window.dismiss()
        // The current value is read through the getter, so outside test mode it reads as false and
        // true is written. The setter shows a toast only when the flag turns on.
        WebAppDebugHelper.useRedCoverView = !WebAppDebugHelper.getUseRedCoverView()
        view.setTextStateColor(WebAppDebugHelper.getUseRedCoverView())
    }

}
