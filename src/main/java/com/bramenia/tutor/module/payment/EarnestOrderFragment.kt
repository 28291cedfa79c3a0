/*
 * Specialises SpreadOrderFragment for earnest orders. buildArgs packs the order id, the new item
 * id and two flags into fragment arguments, and the presenter factory installs an
 * EarnestOrderPresenter. A successful payment either finishes with RESULT_OK or opens a web page
 * when the order carries a forward URL.
 */
package com.bramenia.tutor.module.payment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.model.common.payment.OpenOrder

class EarnestOrderFragment : SpreadOrderFragment() {

  companion object Name {
    private val TAG = EarnestOrderFragment::class.java.simpleName
    /**
     * These keys are prefixed with the class simple name, while the order id and cancel flag use
     * keys shared outside this class.
     */
    private val newOrderItemIdKey = "$TAG.new_order_item_id"
    private val fromOrderListKey = "$TAG.from_order_list"

    fun buildArgs(
      orderId: Int,
      newOrderItemId: Int,
      orderCancel: Boolean,
      fromOrderList: Boolean
    ): Bundle {
      val bundle = Bundle()
      bundle.putInt(BaseOpenOrderFragment.ORDER_ID_KEY, orderId)
      bundle.putInt(newOrderItemIdKey, newOrderItemId)
      bundle.putBoolean("order_cancel", orderCancel)
      bundle.putBoolean(fromOrderListKey, fromOrderList)
      return bundle
    }
  }

  /**
   * Ignores the passed OpenOrder, and keeps the presenter in the inherited
   * spreadOrEarnestOrderPresenter field as well as returning it.
   */
  override fun createOpenOrderPresenter(
    openOrder: OpenOrder?,
    openOrderId: Int,
    repo: OrderRepository
  ): OpenOrderPresenter? {
      spreadOrEarnestOrderPresenter = EarnestOrderPresenter(openOrderId, repo)
      return spreadOrEarnestOrderPresenter
  }

  override fun onPaySucceed(openOrder: OpenOrder) {
    // TextUtils.isEmpty treats null and empty alike, so either case finishes the screen with
    // RESULT_OK and no data.
    if (TextUtils.isEmpty(openOrder.h5PayForwardUrl)) {
      setResultAndFinish(Activity.RESULT_OK, null)
    } else {
      val context = ServiceLocator.getWebViewRouterApi().webFragmentClass
      val bundle = ServiceLocator.getWebViewRouterApi().createWebViewBundle(
          openOrder.h5PayForwardUrl
      )
      // Starts the web fragment with request code 109 instead of finishing here.
      launch(context, bundle, 109)
    }
  }

  override fun getOrderOverdueAlertMessage(): String {
    return ResUtils.getString(R.string.tutor_orders_overdue)
  }
}
