package com.vallenix.tutor.app.helper

import android.app.Dialog
import com.vallenix.tutor.app.util.ActivityUtils
import java.util.LinkedList

/**
 * Shows queued dialogs one after another
 */
class DialogQueue {

    /**
     * Dialog currently shown
     */
    private var currentDialog: Dialog? = null

    /**
     * Dialogs waiting to be shown, the head is the one on screen
     */
    private val queue = LinkedList<DismissCallbackDialog>()

    /**
     * Enqueue
     *
     * @param dialog Dialog
     */
    fun enqueue(dialog: Dialog) {
        // Dialogs whose context is no longer alive are dropped instead of shown.
        if (!ActivityUtils.isActivityAlive(dialog.context)) {
            return
        }

        // Common dialog, show it right away
        if (dialog !is DismissCallbackDialog) {
            // Plain dialogs bypass the queue and may overlap a queued one on screen.
            currentDialog = dialog
            dialog.show()
            return
        }

        // Dismissing this dialog pops it from the queue and shows the next one.
        dialog.setDismissAction { showNext() }

        queue.offer(dialog)

        // Only the first queued dialog is shown now; later ones wait for the previous dismiss.
        if (queue.size == 1) {
            currentDialog = dialog
            dialog.show()
        }
    }

    /**
     * Show next
     */
    private fun showNext() {
        queue.poll()

        var next = queue.peek()

        // Dialogs whose context died while waiting are dropped from the head.
        while (next != null && !ActivityUtils.isActivityAlive(next.context)) {
            queue.poll()
            next = queue.peek()
        }

        if (next == null) {
            return
        }

        currentDialog = next
        next.show()
    }

    /**
     * @return whether queued dialogs remain
     */
    fun hasPending(): Boolean {
        return queue.isNotEmpty()
    }

    /**
     * Dismiss current
     */
    fun dismissCurrent() {
        val dialog = currentDialog
        if (dialog != null) {
            currentDialog = null
            dialog.dismiss()
        }
    }

}
