/*
 * Links a campaign id, sent as "activityId", to the product ids it covers.
 */
package com.bramenia.tutor.module.cart.model

import com.vallenix.tutor.common.model.IData
import com.google.gson.annotations.SerializedName

internal data class ProductCampaign(
        @SerializedName("activityId")
        private val campaignId: Int = 0,
        private val productIds: List<Int> = listOf()
) : IData
