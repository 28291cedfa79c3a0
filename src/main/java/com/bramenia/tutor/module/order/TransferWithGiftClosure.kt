/*
 * A dialog button callback that asks the fragment's presenter to transfer with a gift, then
 * dismisses the dialog.
 */
package com.bramenia.tutor.module.order

import android.content.DialogInterface

internal class TransferWithGiftClosure(private val fragment: GiftSpreadDetailFragment) :
        (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        this.fragment.presenter.transferWithGift()
        it.dismiss()
    }
}
