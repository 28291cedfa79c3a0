/*
 * Builds the cart's order-opening request body. Each call to addItemsAndCampaign appends one line
 * item per cart entry. When the campaign id is not -1, it also records that campaign together with
 * the ids of the same products. isValid becomes true once any item has been added.
 */
package com.bramenia.tutor.module.cart.model

import com.vallenix.tutor.common.model.IData
import com.google.gson.annotations.SerializedName
import com.zensazo.android.common.util.CollectionUtils

/**
 * 购物车开单请求数据
 */
class CartOpenOrder(private var keyfrom: String = "cart") : IData {
    private val items: MutableList<ProductItem> = mutableListOf()
    /**
     * Gson writes this list under "productActivities", not under the property name.
     */
    @SerializedName("productActivities")
    private val productCampaigns: MutableList<ProductCampaign> = mutableListOf()

    val isValid: Boolean
        get() = items.isNotEmpty()

    fun addItemsAndCampaign(products: List<CartListItem>, campaignId: Int) {
        if (CollectionUtils.isEmpty(products)) {
            return
        }
        items.addAll(products.map {
            ProductItem(
                productId = it.product.getId(),
                variantId = it.product.getVariantId(),
                ikeyfrom = it.keyfrom
            )
        })
        // -1 skips only the campaign entry; the products were already added as plain items.
        if (campaignId != -1) {
            productCampaigns.add(ProductCampaign(
                campaignId = campaignId,
                productIds = products.map {
                    it.product.getId()
                }
            ))
        }
    }
}
