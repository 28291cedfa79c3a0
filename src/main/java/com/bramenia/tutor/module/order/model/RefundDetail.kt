/*
 * Describes one refund record and picks display values by its kind. When either spread name is
 * non-blank, the reason, times and cancel id come from the top-level fields; otherwise they come
 * from applyCancel.
 */
package com.bramenia.tutor.module.order.model

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.annotations.SerializedName
import com.bramenia.tutor.module.order.base.model.Lesson
import com.bramenia.tutor.module.order.base.model.LessonStatus

/**
 * JSON "refundTime" fills the private _refundTime, which getRefundTime() weighs against
 * applyCancel.updatedTime; "deductGiftPriceIntroduction" fills deductGiftInfoItem.
 */
data class RefundDetail(
        val giftSpreadName: String = "",          // 关联赠送课
        val lessonName: String = "",              // 关联赠送课程名
        val giftSpreadExplain: String = "",
        val transferSpreadName: String = "",
        private val applyRefundTime: Long = 0,
        @SerializedName(value = "refundTime")
        private val _refundTime: Long = 0,
        private val applyCancel: LessonApplyCancel = LessonApplyCancel(),
        val lesson: Lesson? = null,
        private val lessonOrderStatus: String = "",
        val orderItemId: Int = 0,
        val refundList: List<Refund>? = null,
        val totalFee: String = "",
        val refundRuleIntroduction: RefundRuleIntroduction? = null,
        @SerializedName(value = "deductGiftPriceIntroduction")
        val deductGiftInfoItem: DeductGiftInfoItem? = null,
        val userId: Int = 0,
        val explain: String? = null) : BaseData() {

    // 退款项标题
    fun getRefundItemTitle(): String? {
        // Title order is giftSpreadName, then transferSpreadName, then lesson?.name, which can be
        // null when both names are blank.
        if (!giftSpreadName.isBlank())
            return giftSpreadName
        if (!transferSpreadName.isBlank())
            return transferSpreadName

        return lesson?.name
    }

    // 退款项副标题
    fun getRefundItemSubTitle(): String? {
        if (!lessonName.isBlank())
            return lessonName
        return lesson?.subName
    }

    // 赠送课或转班记录
    fun isGiftSpreadOrTransferSpread(): Boolean {
        // Blank names such as "" or " " on both fields make the record count as an ordinary lesson
        // cancellation.
        return (!giftSpreadName.isBlank()) or (!transferSpreadName.isBlank())
    }

    // 退款原因
    fun getRefundReason(): String? {
        // Spread records return an empty reason instead of reading applyCancel.
        if (isGiftSpreadOrTransferSpread())
            return ""
        return applyCancel.reason
    }

    // 申请时间
    fun getApplyTime(): Long {
        if (isGiftSpreadOrTransferSpread())
            return applyRefundTime
        return applyCancel.createdTime
    }

    // 退款时间
    fun getRefundTime(): Long {
        if (isGiftSpreadOrTransferSpread())
            return _refundTime
        return applyCancel.updatedTime
    }

    /**
     * Spread records yield 0 instead of reading applyCancel.
     */
    fun getLessonApplyCancelId(): Int {
        if (isGiftSpreadOrTransferSpread())
            return 0
        return applyCancel.lessonApplyCancelId
    }

    /**
     * Converts the raw status string on each call, so empty or unknown values are handled by
     * LessonStatus.fromValue.
     */
    fun getLessonOrderStatus(): LessonStatus {
        return LessonStatus.fromValue(lessonOrderStatus)
    }
}
