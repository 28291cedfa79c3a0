/*
 * Passes dismiss events on to an optional listener and does nothing when that listener is null.
 */
package com.bramenia.tutor.module.lesson.filter

import android.content.DialogInterface

internal class DismissListenerWrapper(private val listener: DialogInterface.OnDismissListener?) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        listener?.onDismiss(di)
    }
}
