/*
 * Runs a lesson transfer for a GiftSpreadDetailPresenter as a suspend function taking a
 * CoroutineScope. It shows a loading dialog, then calls the presenter's repository with the
 * course, lesson count, price and gift count. On success it routes the view to the success screen.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import kotlinx.coroutines.CoroutineScope

internal class TransferLessonSuspendLambda(
    private val presenter: GiftSpreadDetailPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.view?.showLoadingDialog()
        try {
            val transferLessonResponse = presenter.repo.transferLesson(presenter.courseId, presenter.lessonCount, presenter.price, presenter.giftCount)
            presenter.view?.routeToTransferSuccess(presenter.courseId, transferLessonResponse.newOrderItemId)
        } catch (e: TutorApiException) {
            handleTransferError(e)
        } finally {
            // Runs after both success and failure, so the dialog opened at the start never stays
            // up; exceptions other than TutorApiException still propagate.
            presenter.view?.dismissLoadingDialog()
        }
    }

    // Shows the server's message when there is one, otherwise the generic API error
    private fun handleTransferError(e: TutorApiException) {
        val netApiException = e.toApiError().toNetApiException()
        if (netApiException.apiExceptionData?.message.isNullOrBlank()) {
            presenter.view?.renderNetApiException(netApiException)
        } else {
            presenter.view?.showTransferErrorDialog(netApiException.apiExceptionData.message)
        }
    }
}
