/*
 * Loads an order's open-order data together with a flag for whether to show a coin switch alert,
 * and shows that alert. requestOpenOrder runs the alert check alongside the order request, stores
 * the check's result in OrderPaymentState.selected and only then calls the success callback.
 * showCoinSwitchAlert shows the dialog and clears the same flag. All coroutines run on the main
 * dispatcher under one Job, which cancel() stops.
 */
package com.bramenia.tutor.module.payment

import android.content.Context
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.payment.OpenOrder
import com.bramenia.tutor.module.payment.model.OrderPaymentState
import com.bramenia.tutor.module.payment.repo.OrderSwitchRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext

class CoinSwitchPresenter @JvmOverloads constructor(
    private val orderRepo: OrderSwitchRepo,
    private val job: Job = Job()
) : CoroutineScope {


    /**
     * Joining the presenter's Job with the main dispatcher makes every launch and async here a
     * child of that Job, and the callbacks run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    fun requestOpenOrder(
        repo: OrderRepository, orderId: Int, openOrderModel: OrderPaymentState,
        successCallback: (OpenOrder) -> Unit, errorCallback: (NetApiException) -> Unit
    ) = launch {
        // Started before the order request so both requests run at the same time; await below
        // waits for whichever finishes later.
        val switchAsync = async { fetchCoinSwitch(orderId) }
        try {
            val openOrder = fetchOpenOrder(repo, orderId)
            // Set before successCallback so the callback already sees the alert flag; if
            // fetchOpenOrder throws, this line and the callback are both skipped.
            openOrderModel.selected = switchAsync.await()
            successCallback(openOrder)
        } catch (e: NetApiException) {
            errorCallback(e)
        }
    }

    internal suspend fun fetchOpenOrder(repo: OrderRepository, orderId: Int): OpenOrder {
        // Suspends until one of the two callbacks resumes the continuation; cancelling the Job
        // also ends this wait.
        return suspendCancellableCoroutine { cont ->
            repo.getOpenOrder(orderId, OrderSuccessCallback(cont), OrderErrorCallback(cont))
        }
    }

    // A failed request counts as "no alert"
    internal suspend fun fetchCoinSwitch(orderId: Int): Boolean {
        return try {
            orderRepo.shouldShowSwitchCoinAlert(orderId)
        } catch (e: TutorApiException) {
            false
        }
    }

    fun cancel() {
        job.cancel()
    }

    fun showCoinSwitchAlert(
        context: Context,
        openOrderModel: OrderPaymentState,
        enterFrom: String?
    ) {
        ConfirmDialog(context)
            .setTitle(ResourceUtils.getString(PaymentIds.StringIds.tutor_coin_switch_alert_title))
            .setDescription(ResourceUtils.getString(PaymentIds.StringIds.tutor_coin_switch_alert_desc))
            .setPositiveButton(ResourceUtils.getString(PaymentIds.StringIds.tutor_i_know))
            .show()

        // Clears the flag that requestOpenOrder set from fetchCoinSwitch, then opens the route
        // with the order id and entry source.
        openOrderModel.selected = false
        val builder = RouteBuilder.create()
            .put("orderId", openOrderModel.orderId)
            .put("keyfrom", enterFrom)
        builder.openUrl("/event/giveMoney/coinPopUp")
    }
}
