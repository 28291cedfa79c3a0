/*
 * Dismisses the popup and then calls InterruptNetworkTrigger.triggerInterrupt(), so the popup is
 * gone before the trigger runs.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow

internal class DismissAndInvokeClick(
    private val window: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View) {
        window.dismiss()
        InterruptNetworkTrigger.triggerInterrupt()
    }
}
