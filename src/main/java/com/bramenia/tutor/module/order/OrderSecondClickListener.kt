/*
 * On click, opens the no-gift click route through RouteBuilder, then asks the fragment's presenter
 * to transfer without a gift, unconfirmed.
 */
package com.bramenia.tutor.module.order

import android.view.View
import com.bramenia.tutor.infra.frog.RouteBuilder

internal class OrderSecondClickListener(private val fragment: GiftSpreadDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        RouteBuilder.create().openUrl("/click/chooseGift/noGift")
        this.fragment.presenter.transferWithoutGift()
    }
}
