package com.vallenix.tutor.app.helper

import android.app.Dialog
import android.content.Context

/**
 * Dialog
 */
object DialogFactory {

    /**
     * Dialog
     *
     * @param context Context
     * @param theme  Theme
     * @return Dialog
     */
    @JvmStatic
    @JvmOverloads
    fun createDialog(context: Context, theme: Int = android.R.style.Theme_Translucent_NoTitleBar): Dialog {
        // Always a DismissCallbackDialog, so DialogQueue queues these rather than showing them at
        // once.
        return DismissCallbackDialog(context, theme)
    }

}
