/*
 * Click listener that dismisses the dialog it was built with, whatever view is clicked.
 */
package com.bramenia.tutor.module.mycourse.home

import android.app.Dialog
import android.view.View

internal class MyProductListDismissClickListener(
    private val dialog: Dialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
