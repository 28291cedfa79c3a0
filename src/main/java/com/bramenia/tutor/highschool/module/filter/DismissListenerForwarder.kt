/*
 * Forwards dismiss events to an optional listener. If the listener is null, the event is dropped.
 */
package com.bramenia.tutor.highschool.module.filter

import android.content.DialogInterface

internal class DismissListenerForwarder(private val listener: DialogInterface.OnDismissListener?) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        listener?.onDismiss(di)
    }

}
