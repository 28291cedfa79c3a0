/*
 * Performs a lesson transfer as a suspend function over a CoroutineScope, taking ids and the
 * repository from the presenter and reporting through its view. Success shows the transfer result,
 * while an API failure shows either a generic error or the server's message.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.lesson.LessonListItem
import kotlinx.coroutines.CoroutineScope

/**
 * 转让课时
 */
internal class TransferLessonCoroutine(
    private val presenter: TransferableLessonListPresenter,
    private val data: LessonListItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val view = presenter.view
        view.hideProgress()
        try {
            val response = presenter.repo.transfer(presenter.courseId, presenter.productId, data.id, data.teamId)
            view.showTransferResult(response, presenter.courseId)
        } catch (e: TutorApiException) {
            val netApiException = e.toApiError().toNetApiException()
            // 服务端没有给出提示文案时，展示通用错误
            if (netApiException.apiExceptionData?.message.isNullOrBlank()) {
                view.showError(netApiException)
            } else {
                // A non-blank server message is passed with the action re-enabled.
                view.setActionEnabled(netApiException.apiExceptionData.message, true)
            }
        } finally {
            // Runs after success or any failure, including exceptions this block does not catch.
            view.refreshData()
        }
    }
}
