/*
 * Holds one order item parsed from data, with three status fields kept as raw strings and turned
 * into enums only when read. Refund-detail visibility and display titles are worked out on each
 * access from these strings and the nested lesson.
 */
package com.bramenia.tutor.module.order.model.base

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.payment.ExpressAvailability
import com.bramenia.tutor.module.model.misc.DeliveryAddress
import com.bramenia.tutor.module.order.model.base.item.Express

/**
 * 订单项目实体类
 */

data class OrderItem(

        /** 订单项目名称 */
        val name: String = "",
        /** 订单项目副标题 */
        val subName: String = "",
        /** 帮报/定金类订单 状态 */
        private val spreadOrderStatus: String = "",
        /** 实物商品用户地址 */
        val userAddress: DeliveryAddress? = null,
        /** 是否有赠送实物商品 */
        val withGift: Boolean = false,
        /** 是否可递送 */
        val expressAvailability: ExpressAvailability? = null,
        /** 所属老师 */
        val mentor: Teacher? = null,
        /** 原价 */
        val originalPrice: String = "",
        /** 辅导老师 */
        val consultingTeacher: Teacher? = null,
        /** 订单项 id */
        val orderItemId: Int = 0,
        /** 课程数据 */
        val lesson: Lesson? = null,
        /** 课程订单状态值 */
        private val lessonOrderStatus: String = "",
        /** 转让贴状态值 */
        private val transferSpreadOrderStatus: String = "",
        /** 配送信息 */
        val expresses: List<Express>? = listOf(),
        /** 已付金额（元） */
        val paidFee: Double = 0.0,
        /** 无法查询物流信息时的提示语 */
        val fallbackShippingMessage: String = ""

) : BaseData() {

    /** 帮报/定金类订单 状态 */
    val spreadOrEarnestOrderStatus: SpreadOrEarnestOrderStatus
        get() = SpreadOrEarnestOrderStatus.fromValue(this.spreadOrderStatus)

    /** 课程订单状态 */
    fun getLessonOrderStatus(): LessonStatus = LessonStatus.fromValue(this.lessonOrderStatus)

    /**
     * Runs the stored string through TransferSpreadStatus.fromValue on each call; nothing is
     * cached.
     */
    fun getTransferSpreadOrderStatus(): TransferSpreadStatus =
            TransferSpreadStatus.fromValue(this.transferSpreadOrderStatus)

    /**
     * True for a REFUNDED spread/earnest status, or a REFUNDED or APPLY_CANCEL lesson status. For
     * example, a lesson in APPLY_CANCEL shows refund detail even when the spread status is
     * UNKNOWN.
     */
    fun shouldShowRefundDetail(): Boolean {
        // The lesson status is converted once and kept in a local, so both checks below reuse it.
        val lessonOrderStatus = getLessonOrderStatus()
        return (spreadOrEarnestOrderStatus == SpreadOrEarnestOrderStatus.REFUNDED
                || lessonOrderStatus == LessonStatus.REFUNDED
                || lessonOrderStatus == LessonStatus.APPLY_CANCEL)
    }

    /**
     * A blank name (empty or whitespace only) falls back to the lesson's name. If the name is
     * blank and lesson is null, the result is null.
     */
    val itemTitle: String?
        get() = if (name.isNotBlank()) name else lesson?.name

    /**
     * Uses the same fallback as itemTitle, with subName and the lesson's subName.
     */
    val itemSubTitle: String?
        get() = if (subName.isNotBlank()) subName else lesson?.subName

}
