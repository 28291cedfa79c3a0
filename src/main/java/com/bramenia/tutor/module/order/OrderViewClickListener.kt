/*
 * On click, opens the gift click route through RouteBuilder, then asks the fragment's presenter to
 * transfer the lesson with a gift.
 */
package com.bramenia.tutor.module.order

import android.view.View
import com.bramenia.tutor.infra.frog.RouteBuilder

internal class OrderViewClickListener(private val fragment: GiftSpreadDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        RouteBuilder.create().openUrl("/click/chooseGift/gift")
        this.fragment.presenter.transferWithGift()
    }
}
