/*
 * Holds one focus sample, a server timestamp and a state code, serialized by Gson for upload.
 */
package com.vallenix.tutor.live.module.studentvideo.concentration

import com.google.gson.annotations.SerializedName

data class ConcentrationInfo(
    @SerializedName("stateTimestamp")
    private val timestamp: Long,
    @SerializedName("userFocusState")
    private val concentrationState: Int
)
