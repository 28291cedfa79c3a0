/*
 * Gson's SerializedName names tie each honor type string in JSON to a constant.
 */
package com.bramenia.tutor.module.lessonepisode.report

import com.google.gson.annotations.SerializedName

enum class HonorType {
    @SerializedName("mvp") MVP,
    @SerializedName("straightCorrect") STRAIGHT_CORRECT,
    /**
     * LiveHonor also uses this constant as its default type.
     */
    @SerializedName("") UNKNOWN
}
