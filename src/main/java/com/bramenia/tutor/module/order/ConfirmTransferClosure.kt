/*
 * A dialog button callback that runs the fragment's confirmTransfer first and then dismisses the
 * dialog it receives.
 */
package com.bramenia.tutor.module.order

import android.content.DialogInterface

internal class ConfirmTransferClosure(private val fragment: GiftSpreadDetailFragment) :
        (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        this.fragment.confirmTransfer()
        it.dismiss()
    }
}
