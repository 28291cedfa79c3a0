/*
 * Gson model that maps the qrcode_url field, defaulting to an empty string.
 */
package com.bramenia.tutor.module.payment

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.annotations.SerializedName

data class QRCodeInfo(@SerializedName("qrcode_url")
 val qrCodeUrl: String = "") : BaseData()
