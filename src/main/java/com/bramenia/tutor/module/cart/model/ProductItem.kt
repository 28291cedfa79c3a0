/*
 * One order line: product, variant and source tag, with quantity defaulting to 1.
 */
package com.bramenia.tutor.module.cart.model

import com.vallenix.tutor.common.model.IData

internal data class ProductItem(
        private val productId: Int = 0,
        private val variantId: Int = 0,
        private val ikeyfrom: String? = null,
        private val quantity: Int = 1)
    : IData
