/*
 * Click handler that runs the callback only when the navbar tip's onButtonPressed is non-null and
 * non-empty; the clicked view is ignored.
 */
package com.vallenix.tutor.exp.webview.exercise

import android.view.View
import com.vallenix.tutor.live.jsinterface.webappdata.WebNavbarTipInfo

internal class EmptyTextClickListener(
    private val navbarTip: WebNavbarTipInfo,
    private val onPressed: () -> Unit
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (!navbarTip.onButtonPressed.isNullOrEmpty()) {
            onPressed()
        }
    }
}
