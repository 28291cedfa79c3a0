/*
 * Toggles the white-screen-solution test flag in WebAppDebugHelper and recolors its menu entry,
 * closing the popup before the flag changes.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.vallenix.tutor.live.helper.WebAppDebugHelper.setTextStateColor

internal class WhiteScreenSolutionClickListener(private val window: PopupWindow, private val view: TextView) : View.OnClickListener {

    override fun onClick(it: View) {
        window.dismiss()
        // Negates the effective value from the getter, then recolors from a fresh read so the
        // entry shows the stored state. The setter shows a toast only when switching on.
        WebAppDebugHelper.useWhiteScreenSolution1 = !WebAppDebugHelper.getUseWhiteScreenSolution1()
        view.setTextStateColor(WebAppDebugHelper.getUseWhiteScreenSolution1())
    }

}
