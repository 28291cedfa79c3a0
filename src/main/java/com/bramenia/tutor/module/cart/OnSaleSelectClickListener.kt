/*
 * Asks the presenter to remove variants: an empty list when isDeselectAll is set, otherwise the
 * variants of the on-sale items.
 */
package com.bramenia.tutor.module.cart

import android.view.View
import com.bramenia.tutor.module.cart.model.CartGroupType
import com.bramenia.tutor.module.cart.model.CartListItem

internal class OnSaleSelectClickListener(
    private val fragment: CartListFragment,
    private val isDeselectAll: Boolean,
    private val items: List<CartListItem>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.removeVariants(
            if (isDeselectAll) {
                listOf()
            } else {
                // Only ON_SALE items count, so with one ON_SALE and one other item a single
                // variant is passed.
                items.filter {
                    it.saleType == CartGroupType.ON_SALE
                }.map { it.product.productVariant }
            }
        )
    }
}
