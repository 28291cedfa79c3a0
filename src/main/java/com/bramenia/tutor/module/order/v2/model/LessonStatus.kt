/*
 * Lists the lesson order states, each mapped by Gson's SerializedName to its serialized name.
 */
package com.bramenia.tutor.module.order.v2.model

import com.google.gson.annotations.SerializedName

enum class LessonStatus {
    @SerializedName("refunded")
    REFUNDED,

    @SerializedName("applyCancel")
    APPLY_CANCEL,

    @SerializedName("new")
    NEW,

    @SerializedName("trial")
    TRIAL,

    @SerializedName("trialExpired")
    TRIAL_EXPIRED,

    /**
     * UNKNOWN is LessonOrderItem's default status, so refund details stay hidden.
     */
    @SerializedName("")
    UNKNOWN;
}
