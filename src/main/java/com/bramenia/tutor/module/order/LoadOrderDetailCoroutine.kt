/*
 * Acts as a suspend block on the view model's shared sources: it sets loading, fetches and
 * converts the order for orderId, and turns an ApiException into an error state instead of letting
 * it propagate.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.retrofit.ApiErrorParser
import com.bramenia.tutor.infra.network.retrofit.ApiException
import com.bramenia.tutor.viewmodel.ViewStateMapper
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the order detail and publishes it converted for the payment screen.
 */
internal class LoadOrderDetailCoroutine(
    private val model: PaymentDetailViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadingSource.value = true
        try {
            model.paymentSource.value =
                LessonDetailConverter.convert(model.repository.fetchOrderDetail(model.orderId), model.showDetail)
        } catch (e: ApiException) {
            model.errorSource.value = ViewStateMapper.map(ApiErrorParser.parse(e).errorMessage())
        } finally {
            // In finally, so loading clears even when a non-API exception escapes.
            model.loadingSource.value = false
        }
    }
}
