package com.vallenix.tutor.module.dynamicpopup

import com.google.gson.annotations.SerializedName

/**
 * 动态弹窗类型
 */
enum class PopupType(val imageHeightRatio: Double) {
    /* 推荐听课 */
    @SerializedName("recommendLesson")
    RECOMMEND_LESSON(325.0 / 335),

    /* 营销活动 */
    @SerializedName("marketingActivity")
    MARKETING_ACTIVITY(430.0 / 335),
}
