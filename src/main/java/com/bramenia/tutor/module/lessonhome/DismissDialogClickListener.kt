/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.bramenia.tutor.module.lessonhome

import android.app.Dialog
import android.view.View

internal class DismissDialogClickListener(private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
