/*
 * On tap, records the calendar click path, then opens CartCalendarFragment as a modal seeded with
 * the variants selected at that moment.
 */
package com.bramenia.tutor.module.cart

import android.view.View
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.cart.helper.CartHelper

internal class CalendarClickListener(private val fragment: CartAspect) : View.OnClickListener {
    override fun onClick(v: View?) {
        RouteBuilder.create().openUrl("/click/shoppingCart/Calendar")
        // The selected variants are copied into a fresh ArrayList at tap time, so the bundle holds
        // a snapshot.
        fragment.launchModal(
            CartCalendarFragment::class.java,
            CartCalendarFragment.createBundle(
                ArrayList(CartHelper.selectedVariants)
            )
        )
    }
}
