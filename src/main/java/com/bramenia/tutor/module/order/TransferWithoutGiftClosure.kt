/*
 * A dialog button callback that transfers without a gift, passing isConfirmed as true, then
 * dismisses the dialog.
 */
package com.bramenia.tutor.module.order

import android.content.DialogInterface

internal class TransferWithoutGiftClosure(private val fragment: GiftSpreadDetailFragment) :
        (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        this.fragment.presenter.transferWithoutGift(isConfirmed = true)
        it.dismiss()
    }
}
