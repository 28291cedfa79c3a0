package com.bramenia.tutor.module.payment.payagent

import android.content.Intent
import com.android.volley.Request
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.FrogLogger
import com.bramenia.tutor.model.common.payment.OpenOrder
import com.bramenia.tutor.module.payment.CMBPayFragment
import com.bramenia.tutor.module.payment.api.PayApi

/**
 * Pays an order through CMB by opening a modal page built from the pay info the server returns.
 */
class CMBPayAgent(
        openOrder: OpenOrder,
        couponId: Int,
        coin: Double,
        balanceMoney: Double,
        baseFragment: BaseFragment,
        listener: PayAgent.PayAgentListener?)
    : ThirdPartyPayAgent(openOrder, couponId, coin, balanceMoney, baseFragment, listener) {

    override fun startPay(authProvider: AuthProvider?, logger: FrogLogger?) {
        super.startPay(authProvider, logger)
        PayApi(authProvider).payByCmb(
                order.id, couponId, coin, balanceMoney, this)
    }

    override fun onSuccess2(r: Request<ApiResponse>?, response: ApiResponse) {
        super.onSuccess2(r, response)
        listener?.onPayCancel(order)

        // If the response body doesn't parse into CMBPayInfo, the listener gets onPayRefused and
        // no page opens.
        val payInfo = GsonHelper.fromJson(response.data, CMBPayInfo::class.java)
        if (payInfo == null) {
            listener?.onPayRefused(order)
        } else {
            fragment.launchModal(CMBPayFragment::class.java, CMBPayFragment.createArgs(payInfo), REQUEST_CODE_CMB_PAY)
        }
    }

    /**
     * Returns true only for the CMB request code with a known success or failure result. Other
     * results for that code go to the parent class, and any other request code returns false.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        when (requestCode) {
            REQUEST_CODE_CMB_PAY -> {
                if (resultCode == RESULT_CODE_PAY_FAILED) {
                    listener?.onPayFailed(order)
                } else if (resultCode == RESULT_CODE_PAY_SUCCESS) {
                    listener?.onPaySuccess(order)
                } else {
                    return super.handleActivityResult(requestCode, resultCode, intent)
                }
                return true
            }
            else -> return false
        }
    }

    companion object {
        /**
         * The result codes must match what the launched pay page sets as its result, or outcomes
         * fall through to the parent class.
         */
        private const val REQUEST_CODE_CMB_PAY = 300
        private const val RESULT_CODE_PAY_SUCCESS = 200
        private const val RESULT_CODE_PAY_FAILED = 201
    }

}
