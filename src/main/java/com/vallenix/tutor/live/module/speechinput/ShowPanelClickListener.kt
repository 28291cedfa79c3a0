/*
 * A shared click listener whose onClick ignores the clicked view and does nothing.
 */
package com.vallenix.tutor.live.module.speechinput

import android.view.View

internal object ShowPanelClickListener : View.OnClickListener {
    override fun onClick(it: View?) {}
}
