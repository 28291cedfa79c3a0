package com.vallenix.tutor.app.helper

import android.app.Dialog

/**
 * Something that queues dialogs
 */
interface DialogQueueTarget {

    /**
     * Adds a dialog to the queue
     *
     * @param dialog Dialog
     */
    fun enqueue(dialog: Dialog)

    /**
     * @return whether queued dialogs remain
     */
    fun hasPending(): Boolean

}
