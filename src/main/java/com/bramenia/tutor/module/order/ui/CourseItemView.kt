/*
 * A ConstraintLayout that shows one course entry of an order, built from view objects that are
 * prepared elsewhere. On creation it inflates its child views into itself, and the companion
 * inflates a whole item from a parent. bindOrderItem stores the view object and the listener, then
 * fills the episode, express and mentor sections. bindAdjustment sets up the refund and transfer
 * buttons separately. The click handler shown here reads the listener from this view at click
 * time, so the most recent bindOrderItem decides which listener it calls.
 */
package com.bramenia.tutor.module.order.ui

import android.content.Context
import android.text.Spannable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramenia.android.common.helper2.inflate
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.order.OrderResources
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.module.order.model.base.LessonStatus
import com.bramenia.tutor.module.order.model.base.OrderItem
import com.bramenia.tutor.module.order.model.base.SpreadOrEarnestOrderStatus
import com.bramenia.tutor.module.order.model.base.TransferSpreadStatus

/**
 * 订单课程结构的引用View
 */
class CourseItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * UI交互的 listener
     */
    internal var listener: OrderActionListener? = null

    /**
     * 展示UI要的ViewObject
     */
    internal lateinit var orderItemVO: OrderItemViewObject

    init {
        // The merge layout is attached with this view as its parent, so its children sit directly
        // inside this ConstraintLayout, and every findViewById call below relies on that.
        inflate(context, OrderResources.LayoutRes.tutor_view_order_detail_course_info_item_merge, this)
    }

    /**
     * 创建Item的ViewMaker
     */
    companion object CourseItemFactory {

        fun inflateItem(parentView: ViewGroup): CourseItemView {
            // The cast succeeds only if that layout's root view is a CourseItemView; any other
            // root throws ClassCastException.
            return parentView.inflate(OrderResources.LayoutRes.tutor_view_order_detail_course_info_item) as CourseItemView
        }
    }

    /**
     * UI 交互接口
     */
    interface OrderActionListener {
        fun onExpressInfoClicked(expressCompanyName: String, expressCompanyCode: String, expressId: Int)

        fun onAdjustmentClicked(adjustment: LessonAdjustment)

        fun onOrderItemClicked(orderItem: OrderItem)

        fun onActionClicked(orderItemId: Int)

        fun onTransferStatusChanged(isTransferring: Boolean, adjustment: LessonAdjustment)
    }

    /**
     * When visible is true, bindExpressInfo shows the express button and gives it a click
     * listener.
     */
    data class ExpressInfoViewObject(val visible: Boolean)

    /**
     * background is passed to setBackgroundResource, so it is a drawable resource id, not a color
     * value.
     */
    data class EpisodeInfoViewObject(
        val background: Int, val title: Spannable, val time: String, val price: String,
        val lessonId: Int, val clickable: Boolean
    )

    /**
     * The flag works in reverse: invisible set to true hides the mentor button.
     */
    data class MentorInfoViewObject(val invisible: Boolean, val weChatId: String, val nickname: String, val lessonId: Int)


    data class LessonAdjustmentViewObject(
        val transferActivated: Boolean,
        val refundActivated: Boolean,
        val orderRefundedOrRefunding: Boolean,
        val refundVisible: Boolean,
        val transferVisible: Boolean,
        val lessonStatus: LessonStatus,
        val spreadOrEarnestOrderStatus: SpreadOrEarnestOrderStatus,
        val transferSpreadStatus: TransferSpreadStatus,
        val orderProductType: String,
        val refundText: Int,
        val lessonAdjustment: LessonAdjustment
    )


    /**
     * adjustmentVo is the only var. bindOrderItem does not bind it; its values reach the buttons
     * only through bindAdjustment.
     */
    data class OrderItemViewObject(
        val orderProductType: String,
        val episodeInfo: EpisodeInfoViewObject,
        val expressInfo: ExpressInfoViewObject,
        val mentor: MentorInfoViewObject,
        val orderItem: OrderItem,
        val lessonOrderStatus: LessonStatus,
        val spreadOrEarnestOrderStatus: SpreadOrEarnestOrderStatus,
        val transferSpreadStatus: TransferSpreadStatus,
        val orderItemId: Int,
        var adjustmentVo: LessonAdjustmentViewObject?
    )

    /**
     * 展示UI
     */
    fun bindOrderItem(orderItemVo: OrderItemViewObject, listener: OrderActionListener?) {
        /**
         * The view object is stored before any binding, because orderItemVO is lateinit and
         * reading it before this point throws.
         */
        this.orderItemVO = orderItemVo
        this.listener = listener
        bindEpisodeInfo(orderItemVo.episodeInfo)
        bindExpressInfo(orderItemVo.expressInfo)
        bindMentorInfo(orderItemVo.mentor)
    }

    /**
     * This does not depend on bindOrderItem and does not store the view object. Refund is bound
     * before transfer, but the two buttons touch no shared state.
     */
    fun bindAdjustment(viewObject: LessonAdjustmentViewObject) {
        bindRefundButton(viewObject)
        bindTransferButton(viewObject)
    }

    /**
     * Bind 退款 按钮
     */
    private fun bindRefundButton(viewObject: LessonAdjustmentViewObject) {
        val refundButton = findViewById<PressableTextView>(OrderResources.IdRes.refundButton)
        // GONE takes the button out of the layout, so it keeps no blank space.
        refundButton.visibility = if (viewObject.refundVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The activated state is set apart from visibility, so a hidden button still carries the
        // refundActivated value.
        refundButton.isActivated = viewObject.refundActivated
        // refundText is a string resource id, so this calls the setText(Int) overload.
        refundButton.setText(viewObject.refundText)
        // Each call creates a new listener that replaces the one set on the earlier bind.
        refundButton.setOnClickListener(RefundStatusClickListener(this, viewObject))
    }

    /**
     * Bind 转让 按钮
     */
    private fun bindTransferButton(viewObject: LessonAdjustmentViewObject) {
        val transferButton = findViewById<PressableTextView>(OrderResources.IdRes.transferButton)
        transferButton.visibility = if (viewObject.transferVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        transferButton.isActivated = viewObject.transferActivated
        transferButton.setOnClickListener(TransferStatusClickListener(this, viewObject))
    }


    /**
     * 课节信息渲染
     */
    private fun bindEpisodeInfo(episodeInfo: EpisodeInfoViewObject) {
        val episodeContainer = findViewById<ConstraintLayout>(OrderResources.IdRes.episodeContainer)
        episodeContainer.setBackgroundResource(episodeInfo.background)
        // A listener is assigned only when clickable is true; when it is false this method does
        // not set one.
        if (episodeInfo.clickable) {
            episodeContainer.setOnClickListener(EpisodeInfoClickListener(this, episodeInfo))
        }
        val title = findViewById<LineHeightTextView>(OrderResources.IdRes.episodeTitle)
        title.text = episodeInfo.title

        val price = findViewById<FakeBoldTextView>(OrderResources.IdRes.price)
        price.text = episodeInfo.price

        val episodeTime = findViewById<LineHeightTextView>(OrderResources.IdRes.episodeTime)
        val timeString = episodeInfo.time
        // isBlank counts both "" and whitespace-only text as empty, so a time of "  " hides the
        // row completely.
        if (timeString.isBlank()) {
            episodeTime.visibility = View.GONE
        } else {
            episodeTime.visibility = View.VISIBLE
            episodeTime.text = timeString
            // The time is kept to one line, and any longer text is cut off with an ellipsis at the
            // end.
            episodeTime.setSingleLine()
            episodeTime.ellipsize = TextUtils.TruncateAt.END
        }
    }

    private class EpisodeInfoClickListener(
        private val courseItemView: CourseItemView,
        private val episodeInfo: EpisodeInfoViewObject
    ) : View.OnClickListener {

        override fun onClick(it: View) {
            // The listener is read at click time, so nothing happens while it is null. The
            // lessonId is passed to onActionClicked, not to onOrderItemClicked.
            courseItemView.listener?.onActionClicked(episodeInfo.lessonId)
        }
    }

    /**
     * 运单信息渲染
     */
    private fun bindExpressInfo(expressInfo: ExpressInfoViewObject) {
        val expressInfoButton = findViewById<PressableTextView>(OrderResources.IdRes.expressInfoButton)
        if (expressInfo.visible) {
            expressInfoButton.visibility = View.VISIBLE
        } else {
            expressInfoButton.visibility = View.GONE
            // Returning early means a hidden button is given no new click listener.
            return
        }
        expressInfoButton.setOnClickListener(ExpressInfoClickListener(this))
    }

    /**
     * 老师信息渲染
     */
    private fun bindMentorInfo(mentorInfo: MentorInfoViewObject) {
        val mentorInfoButton = findViewById<PressableTextView>(OrderResources.IdRes.mentorInfoButton)
        // This negates invisible: false shows the button, and true hides it and returns before a
        // listener is set.
        if (!mentorInfo.invisible) {
            mentorInfoButton.visibility = View.VISIBLE
        } else {
            mentorInfoButton.visibility = View.GONE
            return
        }
        // The listener gets the whole mentor view object, so it can reach weChatId, nickname and
        // lessonId.
        mentorInfoButton.setOnClickListener(MentorInfoClickListener(this, mentorInfo))
    }
}
