/*
 * Request body holding the product variant keys as a set.
 */
package com.bramenia.tutor.module.cart.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.product.ProductVariant

class ProductVariantRequestBody(val productVariantKeys: Set<ProductVariant>) : BaseData()
