/*
 * Maps the running app's product id to a string key. The tutor id and any unknown id both give
 * "tutor", while ape and solar get embed keys.
 */
package com.vallenix.tutor.user.product

import com.bramenia.android.common.model.ProductType
import com.bramenia.android.common.util.ApplicationHelper

object ProductTypeName {
    @JvmStatic
    fun getProductKey(): String {
        val productId = ApplicationHelper.getProductId()
        return when (productId) {
            ProductType.tutor.productId -> "tutor"
            ProductType.ape.productId -> "apeEmbed"
            ProductType.solar.productId -> "solarEmbed"
            else -> "tutor"
        }
    }

}
