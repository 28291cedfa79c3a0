/*
 * Holds the id of the newly created gift spread order, read from JSON field "id" into newOrderId.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.annotations.SerializedName

data class CreateGiftSpreadOrderResponse(
    @SerializedName("id") val newOrderId: Int = 0
) : BaseData()
