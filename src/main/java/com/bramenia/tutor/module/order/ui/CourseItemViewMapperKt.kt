/*
 * Turns order model data into the view objects for one course row. lessonAdjustmentToViewObject
 * takes three statuses plus the adjustment's own flags and works out whether refund and transfer
 * are shown and enabled, and which refund label string to use. orderItemToViewObject builds the
 * title span, background, price text, gift flag and mentor fields from an OrderItem. It leaves
 * lessonAdjustmentViewObject null.
 */
package com.bramenia.tutor.module.order.ui

import android.text.TextUtils
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.module.order.OrderResources
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.module.order.model.base.LessonStatus
import com.bramenia.tutor.module.order.model.base.OrderItem
import com.bramenia.tutor.module.order.model.base.OrderProductType
import com.bramenia.tutor.module.order.model.base.SpreadOrEarnestOrderStatus
import com.bramenia.tutor.module.order.model.base.TransferSpreadStatus

fun LessonAdjustment.lessonAdjustmentToViewObject(lessonStatus: LessonStatus, spreadOrEarnestOrderStatus: SpreadOrEarnestOrderStatus, transferSpreadStatus: TransferSpreadStatus, orderProductType: String): CourseItemView.LessonAdjustmentViewObject {

    // A lesson that is refunded or has a pending cancel application counts as partially refunded.
    // This later forces the refund button on and hides transfer.
    val isPartialRefunded = lessonStatus == LessonStatus.REFUNDED || lessonStatus == LessonStatus.APPLY_CANCEL

    // Any one of the three statuses is enough. For example, lessonStatus APPLY_CANCEL alone makes
    // this true even when the other two statuses are not REFUNDED.
    val isSpreadRefunded = (spreadOrEarnestOrderStatus == SpreadOrEarnestOrderStatus.REFUNDED) || isPartialRefunded || (transferSpreadStatus == TransferSpreadStatus.REFUNDED)

    // Refund shows once anything is refunded, even if refundVisible is false, so the
    // refunded-state label still appears.
    val showRefund = isSpreadRefunded || this.refundVisible

    val showTransfer = this.transferVisible && !isPartialRefunded

    // A refunded row stays enabled even when the adjustment itself disables refund.
    val refundEnable = (this.refundEnable || isSpreadRefunded)

    val transferEnable = this.transferEnable

    val refundText: Int

    // Each product type checks only the status that belongs to it. A spread with REFUNDED gets the
    // order-refunded label, an earnest with REFUNDED gets the lesson-refunded label, and a
    // non-refunded one gets the matching refund-action label.
    when {
        orderProductType == OrderProductType.spread.name -> refundText = if (spreadOrEarnestOrderStatus == SpreadOrEarnestOrderStatus.REFUNDED) OrderResources.string.tutor_order_order_status_refunded else OrderResources.string.tutor_order_refund_order
        orderProductType == OrderProductType.earnest.name -> refundText = if (spreadOrEarnestOrderStatus == SpreadOrEarnestOrderStatus.REFUNDED) OrderResources.string.tutor_order_lesson_status_refunded else OrderResources.string.tutor_order_refund_lesson
        orderProductType == OrderProductType.transferSpread.name -> refundText = if (transferSpreadStatus == TransferSpreadStatus.REFUNDED) OrderResources.string.tutor_order_order_status_refunded else OrderResources.string.tutor_order_refund_order
        orderProductType == OrderProductType.lesson.name -> {
            refundText = when (lessonStatus) {
                LessonStatus.REFUNDED -> OrderResources.string.tutor_order_lesson_status_refunded
                // A pending cancel has its own label, distinct from both refunded and refundable.
                LessonStatus.APPLY_CANCEL -> OrderResources.string.tutor_order_lesson_status_apply_cancel
                else -> OrderResources.string.tutor_order_refund_lesson
            }
        }
        else -> {
            // An unrecognised product type always shows the lesson-refunded label, whatever the
            // statuses.
            refundText = OrderResources.string.tutor_order_lesson_status_refunded
        }
    }

    return CourseItemView.LessonAdjustmentViewObject(
        transferEnable = transferEnable,
        refundEnable = refundEnable,
        isSpreadRefunded = isSpreadRefunded,
        showRefund = showRefund,
        showTransfer = showTransfer,
        lessonOrderStatus = lessonStatus,
        transferOrderStatus = spreadOrEarnestOrderStatus,
        transferSpreadOrderStatus = transferSpreadStatus,
        orderProductType = orderProductType,
        refundText = refundText,
        lessonAdjustment = this)
}


fun OrderItem.orderItemToViewObject(orderProductType: String): CourseItemView.OrderItemViewObject {
    val builder = SpannableBuilder.create()

    // A null lesson or null labels evaluate to false through ?: false, so labels are prepended
    // only when at least one exists.
    if (lesson?.displayLabels?.isNotEmpty() ?: false) {
        builder.append(DisplayLabel.formatLabels(lesson?.displayLabels, 15, 3, 0))
    }

    // Lesson and unrecognised types get the pressed-state selector drawable. Spread, earnest and
    // transferSpread get a plain colour resource, so backgroundRes may hold either a drawable or a
    // colour id.
    val normalRes = if (orderProductType == OrderProductType.getTypeName(OrderProductType.lesson)) OrderResources.drawable.tutor_selector_normal_white_pressed_f3f4f5 else if (orderProductType == OrderProductType.getTypeName(OrderProductType.spread) || orderProductType == OrderProductType.getTypeName(
            OrderProductType.earnest) || orderProductType == OrderProductType.getTypeName(OrderProductType.transferSpread)) OrderResources.color.tutor_color_std_White_01 else OrderResources.drawable.tutor_selector_normal_white_pressed_f3f4f5

    // This is false for spread, transferSpread and earnest. It is passed as hideConsultIcon, so
    // the consult icon is hidden exactly when the action button is shown.
    val showActionBtn = orderProductType != OrderProductType.getTypeName(OrderProductType.spread) && orderProductType != OrderProductType.getTypeName(
        OrderProductType.transferSpread) && orderProductType != OrderProductType.getTypeName(OrderProductType.earnest)
    // transferSpread shows paidFee. Other types parse the originalPrice string, and a non-numeric
    // value such as "abc" falls back to 0.
    val originPrice = if (OrderProductType.getTypeName(OrderProductType.transferSpread) == orderProductType) ResourceUtils.getFormattedString(OrderResources.string.tutor_pay_yuan, paidFee) else ResourceUtils.getFormattedString(OrderResources.string.tutor_pay_yuan, originalPrice.toBigDecimalOrNull() ?: 0)
    // The title is the labels followed by itemTitle. The avatar is visible only for a mentor
    // teacher with a non-empty weChatId. The gift image shows for gift items and for every spread
    // order. lessonId is 0 when there is no lesson.
    return CourseItemView.OrderItemViewObject(orderProductType = orderProductType,
        episodeInfoViewObject = CourseItemView.EpisodeInfoViewObject(backgroundRes = normalRes,
            courseTitle = builder.append(itemTitle).build() ?: SpannableBuilder.create().build(),
            timeRange = itemSubTitle.orEmpty(),
            originPrice = originPrice,
            lessonId = lesson?.id ?: 0,
            hideConsultIcon = showActionBtn),
        expressInfoViewObject = CourseItemView.ExpressInfoViewObject(showImg = (withGift || orderProductType == OrderProductType.getTypeName(OrderProductType.spread))),
        mentorInfoViewObject = CourseItemView.MentorInfoViewObject(isAvatarInvisible = !(mentor?.mentorTeacher == true && !TextUtils.isEmpty(mentor?.weChatId)),
            userName = mentor?.weChatId ?: "",
            name = mentor?.nickname ?: "",
            lessonId = lesson?.id ?: 0),
        orderItem = this,
        lessonOrderStatus = lessonOrderStatus,
        transferOrderStatus = spreadOrEarnestOrderStatus,
        transferSpreadOrderStatus = transferSpreadOrderStatus,
        orderItemId = orderItemId,
        lessonAdjustmentViewObject = null)
}
