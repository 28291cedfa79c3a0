/*
 * Handles payment status results for a SpreadOrderFragment order by extending PayOrderHandler.
 * Each outcome first dismisses the handler's progress dialog, then either hands the order to the
 * fragment's onPaySucceed or opens the failure page. A not-payable business status gets its own
 * dialog, whose dismissal closes the screen or routes to the transfer-success page depending on
 * how the fragment was opened. Every other failure goes to the base handler.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.model.common.payment.OpenOrder
import com.bramenia.tutor.module.payment.base.model.BusinessStatus
import com.bramenia.tutor.module.payment.dialog.ProgressDialogHelper
import com.bramenia.tutor.module.payment.orderchecker.PayOrderHandler

class PayOrderStatusCallback(private val orderFragment: SpreadOrderFragment,
                             private val openOrder: OpenOrder,
                             fragment: BaseFragment, dialogHelper: ProgressDialogHelper,
                             order: OpenOrder?)
    : PayOrderHandler(fragment, dialogHelper, order) {

    override fun onDelivered(openOrder: OpenOrder) {
        dialogHelper.dismissDialog()
        orderFragment.onPaySucceed(openOrder)
    }

    override fun onUnpaid(order: OpenOrder?) {
        dialogHelper.dismissDialog()
        launch(PayLessonFailFragment::class.java, null, 0)
    }

    override fun onPaySucceed() {
        dialogHelper.dismissDialog()
        // This hook receives no order, so it reports the order passed in at construction.
        orderFragment.onPaySucceed(openOrder)
    }

    override fun onFailure(order: OpenOrder?, e: NetApiException?): Boolean {
        val errorCode = e?.apiExceptionData?.businessStatus ?: 0
        when (BusinessStatus.fromInt(errorCode)) {
            BusinessStatus.ORDER_NOT_PAYABLE -> {
                showOrderNotPayable(orderFragment.activity, ValueCallback2 {
                    // A missing or non-Boolean argument counts as false, which routes to the
                    // transfer-success page.
                    val fromOrderList = orderFragment.arguments?.get(SpreadOrderFragment.getFromOrderListKey()) as? Boolean ?: false
                    if (fromOrderList) {
                        orderFragment.finishWithAnimation()
                    } else {
                        orderFragment.routeToTransferSuccess()
                    }
                })
                return true
            }
            else -> {
                return super.onFailure(order, e)
            }
        }
    }
}
