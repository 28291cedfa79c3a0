package com.vallenix.tutor.app.helper

import android.app.Activity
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

    /**
     * The context a dialog is shown in: an activity hosted inside another (a tab of an
     * ActivityGroup) shows its dialogs through its parent, whose window is the one on screen.
     */
    @JvmStatic
    fun getDialogContext(context: Context): Context {
        var current = context
        while (current is Activity && current.parent != null) {
            current = current.parent
        }
        return current
    }

}
