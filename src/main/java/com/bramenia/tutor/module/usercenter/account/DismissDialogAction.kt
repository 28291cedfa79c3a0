/*
 * Dialog callback that first dismisses the dialog it is given and then finishes the name-guide
 * fragment with its animation.
 */
package com.bramenia.tutor.module.usercenter.account

import android.content.DialogInterface

internal class DismissDialogAction(private val fragment: NameGuideFragment) : (DialogInterface) -> Unit {

    override fun invoke(dialogInterface: DialogInterface) {
        dismissDialog(dialogInterface)
    }

    private fun dismissDialog(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        fragment.finishWithAnimation()
    }
}
