/*
 * Pays for an order whose lines come from giftSpreadOrEarnestItems by filling in the hooks of
 * BaseOpenOrderFragment. The base fragment first obtains the presenter through
 * createOpenOrderPresenter, then calls the render, precondition, success and overdue hooks. The
 * presenter field must therefore be assigned before any of those hooks read it. The arguments
 * Bundle from newArguments carries a from-order-list flag. On success or expiry that flag chooses
 * between returning a result to the caller and opening the transfer result page.
 */
package com.bramenia.tutor.module.payment

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.model.common.payment.OpenOrder
import com.bramenia.tutor.module.payment.dialog.OpenOrderViewHelper
import com.bramenia.tutor.module.payment.model.OrderPaymentState
import com.bramenia.tutor.module.payment.orderchecker.OrderStatusChecker
import java.math.BigDecimal

/**
 * 裂变支付页
 */
open class SpreadOrderFragment : BaseOpenOrderFragment() {

    /**
     * Assigned only in createOpenOrderPresenter; any read before that call throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var spreadOrEarnestOrderPresenter: LessonOpenOrderPresenter

    override fun createOpenOrderPresenter(openOrder: OpenOrder?, openOrderId: Int, repo: OrderRepository): OpenOrderPresenter? {
        spreadOrEarnestOrderPresenter = SpreadOrderPresenter(openOrderId, repo)
        return spreadOrEarnestOrderPresenter
    }

    override fun onPaySucceed(openOrder: OpenOrder) {
        // A missing or non-Boolean value counts as false. When true, the caller gets RESULT_OK
        // after a toast, and no result page is opened.
        val spreadOrder = arguments?.get(FROM_ORDER_LIST_KEY) as? Boolean ?: false
        if (spreadOrder) {
            ToastUtils.show(getString(
                R.string.tutor_payment_spread_succeed,
                openOrder.productName))
            setResultAndFinish(Activity.RESULT_OK, null)
            return
        }
        // Each id argument falls back to 0 when it is absent or not an Int.
        val (fragmentClass, bundle) = ServiceLocator.getResultFragmentSource().transferResultFragmentClassToBundle(
            true,
            showCourseInfo = false,
            courseId = arguments?.get(ARG_OPEN_ORDER_ID) as? Int ?: 0,
            productId = arguments?.get(NEW_ORDER_ITEM_ID_KEY) as? Int ?: 0
        )
        startFragment(fragmentClass, bundle)
        finishWithAnimation()
    }

    override fun renderOpenOrderModel(openOrderModel: OrderPaymentState) {
        super.renderOpenOrderModel(openOrderModel)
        // The address view is bound only when the presenter asks for a delivery address, the same
        // condition that gates address validation in checkPrecondition.
        if (spreadOrEarnestOrderPresenter.shouldSetDeliveryAddress()) {
            OpenOrderViewHelper.bindAddressView(this, openOrderModel, addressHolder)
        }
    }

    override fun createOrderStatusCallback(openOrder: OpenOrder): OrderStatusChecker.OrderCheckCallback {
        return PayOrderStatusCallback(this, openOrder, this, helper, openOrder)
    }

    override fun renderOrderInfo(openOrderModel: OrderPaymentState) {
        super.renderOrderInfo(openOrderModel)
        renderGiftSpreadOrderInfo(openOrderModel.order)
        // Runs after super, so this spread-gift hint replaces whatever text the base render left
        // in that view.
        requireView().findViewById<TextView>(R.id.payTimeLimitHint).text = getString(R.string.tutor_pay_time_limit_hint_spread_gift)
    }

    private fun renderGiftSpreadOrderInfo(order: OpenOrder?) {
        // A null order or null list returns early and leaves the container unchanged. An empty
        // list still clears it.
        val giftOrderItems = order?.giftSpreadOrEarnestItems ?: return
        val orderInfoContainer = requireView().findViewById<LinearLayout>(R.id.orderInfoContainer)
        // Clearing first keeps repeated renders from stacking duplicate rows.
        orderInfoContainer.removeAllViews()
        for ((index, item) in giftOrderItems.withIndex()) {
            val view = layoutInflater.inflate(R.layout.tutor_view_lesson_open_order_course_info, null)
            val payMoneyText = BigDecimal(item.price)
            view.findViewById<TextView>(R.id.tutor_course_title).text = item.orderItemTitle
            view.findViewById<TextView>(R.id.tutor_course_subtitle).text = item.lessonName
            // The price is formatted as a BigDecimal through the yuan string resource.
            view.findViewById<FakeBoldTextView>(R.id.tutor_course_price).text = ResUtils.getString(R.string.tutor_pay_yuan, payMoneyText)
            // Inserting at the loop index keeps rows in list order.
            orderInfoContainer.addView(view, index)
        }
    }

    override fun checkPrecondition(openOrderModel: OrderPaymentState): Boolean {
        // When no address is needed, only the base check applies. Otherwise a non-blank validation
        // message is shown and the base check is skipped.
        if (!spreadOrEarnestOrderPresenter.shouldSetDeliveryAddress()) return super.checkPrecondition(openOrderModel)
        val addressError = OpenOrderViewHelper.validateDeliveryAddress(openOrderModel.deliveryAddress)
        if (!addressError.isNullOrBlank()) {
            ToastUtils.show(addressError)
            return false
        }
        return super.checkPrecondition(openOrderModel)
    }

    override fun getPayCancelAlertMessage(openOrder: OpenOrder): String = getString(
        R.string.tutor_pay_cancel_assert_text_spread,
        openOrder.productName)

    override fun getOnBackCancelOrderSucceedCallback(): () -> Unit = RetryAction(this)

    override fun getOnBackCancelOrderFailedCallback(): (NetApiException) -> Unit = NetErrorCallback(this)

    override fun getOrderOverdueAlertMessage(): String = ResUtils.getString(R.string.tutor_spread_orders_overdue)

    override fun onOrderOverdue() {
        // From the order list, expiry just closes the page. Otherwise the transfer result page is
        // opened first, then this page finishes.
        val spreadOrder = arguments?.get(FROM_ORDER_LIST_KEY) as? Boolean ?: false
        if (!spreadOrder) {
            routeToTransferSuccess()
        }
        finishWithAnimation()
    }

    internal fun routeToTransferSuccess() {
        // Unlike onPaySucceed, this passes only the two ids and leaves the other parameters at
        // their defaults.
        val (fragmentClass, bundle) = ServiceLocator.getResultFragmentSource().transferResultFragmentClassToBundle(
            courseId = arguments?.get(ARG_OPEN_ORDER_ID) as? Int ?: 0,
            productId = arguments?.get(NEW_ORDER_ITEM_ID_KEY) as? Int ?: 0)
        startFragment(fragmentClass, bundle)
    }

    override fun getOrderItemsCount(openOrder: OpenOrder?): Int {
        // Returns 0 when the order or its gift list is null.
        return openOrder?.giftSpreadOrEarnestItems?.size ?: 0
    }

    override fun getTimeLeft(minutes: Long, seconds: Long): String {
        return getString(R.string.tutor_pay_time_limit_hint_with_seconds_order, minutes, seconds)
    }

    companion object {
        private val TAG = SpreadOrderFragment::class.java.simpleName
        /**
         * Both keys are prefixed with the class simple name, for example
         * "SpreadOrderFragment.from_order_list".
         */
        private val NEW_ORDER_ITEM_ID_KEY = "$TAG.new_order_item_id"
        private val FROM_ORDER_LIST_KEY = "$TAG.from_order_list"

        /**
         * Lets other code read the from-order-list flag without access to the private constant.
         */
        @JvmStatic
        fun getFromOrderListKey(): String = FROM_ORDER_LIST_KEY

        fun newArguments(
            openOrderId: Int,
            newOrderItemId: Int,
            cancelOrder: Boolean,
            fromOrderList: Boolean
        ): Bundle {
            val arguments = Bundle()
            arguments.putInt(ARG_OPEN_ORDER_ID, openOrderId)
            arguments.putInt(NEW_ORDER_ITEM_ID_KEY, newOrderItemId)
            // Stored under a plain literal key rather than a TAG-prefixed one.
            arguments.putBoolean("order_cancel", cancelOrder)
            arguments.putBoolean(FROM_ORDER_LIST_KEY, fromOrderList)
            return arguments
        }
    }
}
