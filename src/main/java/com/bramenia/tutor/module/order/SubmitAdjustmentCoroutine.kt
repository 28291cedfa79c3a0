/*
 * Acts as a suspend block on the view model: it submits by the adjustment's order item id,
 * publishes the adjustment as an action state on success, and maps an ApiException to the error
 * source.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.retrofit.ApiErrorParser
import com.bramenia.tutor.infra.network.retrofit.ApiException
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.ViewStateMapper
import kotlinx.coroutines.CoroutineScope

/**
 * Submits a lesson adjustment and reloads the order detail once it went through.
 */
internal class SubmitAdjustmentCoroutine(
    private val model: PaymentDetailViewModel,
    private val adjustment: LessonAdjustment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadingSource.value = true
        var reload = false
        try {
            model.repository.submitAdjustment(adjustment.orderItemId)
            model.adjustmentActionSource.value = ViewStateMapper.map(adjustment)
            reload = true
        } catch (e: ApiException) {
            model.errorSource.value = ViewStateMapper.map(ApiErrorParser.parse(e).errorMessage())
        } finally {
            model.loadingSource.value = false
        }
        // Runs after loading is cleared in finally, and only when the submit succeeded; an API
        // failure skips the reload.
        if (reload) model.reloadDetail()
    }
}
