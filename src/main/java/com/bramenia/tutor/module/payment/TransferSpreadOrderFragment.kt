/*
 * Fills the BaseOpenOrderFragment template for transfer-spread items by supplying a
 * TransferSpreadOrderPresenter, a nested status callback and hooks for texts, rendering and item
 * count. When the base class renders order state, the base draws first and this class then
 * replaces the order info rows with one row per transfer item. Payment results reach the nested
 * callback. It dismisses the progress dialog and then either closes the screen and opens the
 * success page, or shows the fail page, or answers a not-payable status by closing the screen. The
 * companion builds the argument bundle for the order id and flags.
 */
package com.bramenia.tutor.module.payment

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.model.common.payment.OpenOrder
import com.bramenia.tutor.module.payment.base.model.BusinessStatus
import com.bramenia.tutor.module.payment.dialog.ProgressDialogHelper
import com.bramenia.tutor.module.payment.model.OrderPaymentState
import com.bramenia.tutor.module.payment.orderchecker.OrderStatusChecker
import com.bramenia.tutor.module.payment.orderchecker.PayOrderHandler
import java.math.BigDecimal

/**
 * 购买转介绍课程确认订单界面
 */
class TransferSpreadOrderFragment : BaseOpenOrderFragment() {

    override fun createOpenOrderPresenter(openOrder: OpenOrder?, openOrderId: Int, repo: OrderRepository): OpenOrderPresenter? {
        return TransferSpreadOrderPresenter(openOrderId = openOrderId, repo = repo)
    }

    override fun createOrderStatusCallback(openOrder: OpenOrder): OrderStatusChecker.OrderCheckCallback {
        // This fragment goes in twice: once typed, so the callback can call its private
        // onPaySucceed, and once as the handler's BaseFragment.
        return TransferOrderStatusCallback(this@TransferSpreadOrderFragment, openOrder, this@TransferSpreadOrderFragment, helper, openOrder)
    }

    /**
     * Closes this screen before launching the success page, so going back does not return to a
     * paid order.
     */
    private fun onPaySucceed() {
        finishWithAnimation()
        launch(PayTransferSpreadSuccessFragment::class.java, null)
    }

    /**
     * Formats the remaining minutes and seconds into the countdown string resource.
     */
    override fun getTimeLeft(minutes: Long, seconds: Long): String {
        return ResUtils.getString(R.string.tutor_pay_time_limit_hint_with_seconds_order, minutes, seconds)
    }

    override fun renderOrderInfo(openOrderModel: OrderPaymentState) {
        // Super runs first so that the rows and hint set below are not overwritten by the base
        // rendering.
        super.renderOrderInfo(openOrderModel)
        renderTransferSpreadOrderInfo(openOrderModel.order)
    }

    private fun renderTransferSpreadOrderInfo(order: OpenOrder?) {
        val transferSpreadItems = order?.transferSpreadItems
        // With a null order or item list, nothing changes and the base rendering stays on screen.
        if (order != null && transferSpreadItems != null) {
            // 加载已有课程列表项
            requireView().findViewById<LinearLayout>(R.id.orderInfoContainer).removeAllViews()
            // Clearing the container first means inserting at index i keeps the rows in list
            // order; for three items, the rows land at 0, 1 and 2.
            transferSpreadItems.forEachIndexed { i, item ->
                val courseInfoView = layoutInflater.inflate(R.layout.tutor_view_lesson_open_order_course_info, null)
                courseInfoView.run{
                    // Each item's price is wrapped in a BigDecimal before it is formatted into the
                    // yuan string.
                    val price = BigDecimal(transferSpreadItems.get(i).price)
                    findViewById<TextView>(R.id.tutor_course_title).run{
                        text = transferSpreadItems.get(i).transferSpreadName
                    }
                    findViewById<TextView>(R.id.tutor_course_subtitle).run{
                        text = transferSpreadItems.get(i).lessonName
                    }
                    findViewById<FakeBoldTextView>(R.id.tutor_course_price).run{
                        text = ResUtils.getString(R.string.tutor_pay_yuan, price)
                    }
                }
                requireView().findViewById<LinearLayout>(R.id.orderInfoContainer).addView(courseInfoView, i)
            }

            // The spread-gift hint replaces the time-limit text only when transfer items exist.
            requireView().findViewById<TextView>(R.id.payTimeLimitHint).run{
                text = ResUtils.getString(R.string.tutor_pay_time_limit_hint_spread_gift)
            }
        }
    }

    override fun getPayCancelAlertMessage(openOrder: OpenOrder): String {
        return ResUtils.getString(R.string.tutor_pay_cancel_assert_text_spread, openOrder.productName)
    }

    override fun getOrderOverdueAlertMessage(): String {
        return ResUtils.getString(R.string.tutor_orders_overdue)
    }

    /**
     * An overdue order just closes the screen, with no navigation elsewhere.
     */
    override fun onOrderOverdue() {
        finishWithAnimation()
    }

    /**
     * A null order or a null item list counts as zero items.
     */
    override fun getOrderItemsCount(openOrder: OpenOrder?): Int {
        return openOrder?.transferSpreadItems?.size ?: 0
    }

    /**
     * Mirrors PayOrderStatusCallback, but both success paths use this fragment's onPaySucceed,
     * which needs no order.
     */
    class TransferOrderStatusCallback(private val orderFragment: TransferSpreadOrderFragment,
                                      private val openOrder: OpenOrder,
                                      fragment: BaseFragment, dialogHelper: ProgressDialogHelper,
                                      order: OpenOrder?)
        : PayOrderHandler(fragment, dialogHelper, order) {

        override fun onDelivered(openOrder: OpenOrder) {
            dialogHelper.dismissDialog()
            orderFragment.onPaySucceed()
        }

        override fun onUnpaid(order: OpenOrder?) {
            dialogHelper.dismissDialog()
            launch(PayLessonFailFragment::class.java, null, 0)
        }

        override fun onPaySucceed() {
            dialogHelper.dismissDialog()
            orderFragment.onPaySucceed()
        }

        override fun onFailure(order: OpenOrder?, e: NetApiException?): Boolean {
            // A missing exception or missing business status becomes 0 before the BusinessStatus
            // lookup.
            val errorCode = e?.apiExceptionData?.businessStatus ?: 0
            when (BusinessStatus.fromInt(errorCode)) {
                BusinessStatus.ORDER_NOT_PAYABLE -> {
                    // Dismissing the not-payable dialog only closes the screen. This branch
                    // returns true itself instead of deferring to the base handler.
                    showOrderNotPayable(orderFragment.activity, ValueCallback2 {
                        orderFragment.finishWithAnimation()
                    })
                    return true
                }
                else -> {
                    return super.onFailure(order, e)
                }
            }
        }
    }

    companion object {
        /**
         * Each argument key is prefixed with the simple class name so that it does not collide
         * with keys from other fragments.
         */
        private val CLASS_NAME = TransferSpreadOrderFragment::class.java.simpleName

        private val NEW_ORDER_ITEM_ID_KEY = CLASS_NAME + ".new_order_item_id"

        private val FROM_ORDER_LIST_KEY = CLASS_NAME + ".from_order_list"

        /**
         * Packs the open-order id under the base class key and the item id and flags under their
         * own keys. The order_cancel key is a plain literal without the class prefix.
         */
        fun newBundle(openOrderId: Int, newOrderItemId: Int, orderCancel: Boolean, fromOrderList: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putInt(BaseOpenOrderFragment.OPEN_ORDER_ID_KEY, openOrderId)
            bundle.putInt(NEW_ORDER_ITEM_ID_KEY, newOrderItemId)
            bundle.putBoolean("order_cancel", orderCancel)
            bundle.putBoolean(FROM_ORDER_LIST_KEY, fromOrderList)
            return bundle
        }
    }
}
