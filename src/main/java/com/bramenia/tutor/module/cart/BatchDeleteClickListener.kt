/*
 * Handles a batch-delete tap by recording the click path through RouteBuilder, then handing the
 * product variants of the given items to the fragment's presenter.
 */
package com.bramenia.tutor.module.cart

import android.view.View
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.cart.model.CartListItem

internal class BatchDeleteClickListener(
    private val items: List<CartListItem>,
    private val fragment: CartListFragment,
    private val allItems: List<CartListItem>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        RouteBuilder.create().openUrl("/click/shoppingCart/batchDelete")
        fragment.presenter.setVariants(items.map { it.productVariant })
    }
}
