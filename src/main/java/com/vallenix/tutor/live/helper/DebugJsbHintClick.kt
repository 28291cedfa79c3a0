/*
 * Click handler that replaces the given TextView's text with fixed instructions for debugging JSB
 * from desktop Chrome.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.TextView

internal class DebugJsbHintClick(
    private val debugJSB: TextView
) : View.OnClickListener {
    override fun onClick(view: View) {
        debugJSB.text = "请用桌面chrome打开http://devtools-test.example/debug-jsb,按页面提示操作"
    }
}
