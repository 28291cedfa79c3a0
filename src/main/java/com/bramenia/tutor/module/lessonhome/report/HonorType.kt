/*
 * Lists the honor kinds that Gson reads from JSON by their SerializedName values; LiveHonor uses
 * UNKNOWN as its default type.
 */
package com.bramenia.tutor.module.lessonhome.report

import com.google.gson.annotations.SerializedName

enum class HonorType {
    @SerializedName("mvp")
    MVP,
    @SerializedName("straightCorrect")
    STRAIGHT_CORRECT,
    @SerializedName("")
    UNKNOWN,
}
