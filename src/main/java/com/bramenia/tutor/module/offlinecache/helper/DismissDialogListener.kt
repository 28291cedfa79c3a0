/*
 * Click listener that dismisses the dialog it was built with, whichever view is clicked.
 */
package com.bramenia.tutor.module.offlinecache.helper

import android.app.Dialog
import android.view.View

internal class DismissDialogListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
