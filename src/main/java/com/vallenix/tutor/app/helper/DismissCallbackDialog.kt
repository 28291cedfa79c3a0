package com.vallenix.tutor.app.helper

import android.app.Dialog
import android.content.Context

/**
 * Dialog that runs an action after it is dismissed
 */
internal class DismissCallbackDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Runs after dismiss
     */
    private var dismissAction: () -> Unit = {}

    /**
     * The action runs after every dismiss, including one from dismissCurrent.
     */
    override fun dismiss() {
        super.dismiss()
        dismissAction.invoke()
    }

    /**
     * Dismiss
     *
     * @param nextListener action run after dismiss
     */
    fun setDismissAction(nextListener: () -> Unit) {
        this.dismissAction = nextListener
    }

}
