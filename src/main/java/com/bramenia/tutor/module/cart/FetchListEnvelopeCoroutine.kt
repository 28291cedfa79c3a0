/*
 * Loads one page of lessons from the repository, starting at an optional cursor. Each outcome goes
 * to exactly one of two callbacks: the envelope on success, or an error otherwise.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.retrofit.ApiError2
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.model.common.lesson.LessonListItem
import kotlinx.coroutines.CoroutineScope

class FetchListEnvelopeCoroutine(
    private val presenter: CartListPresenter,
    private val startCursor: String?,
    private val limit: Int,
    private val onSuccess: (ListEnvelope<LessonListItem>) -> Unit,
    private val onError: (ApiError2?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = presenter.mRepo.loadLessonList(startCursor, limit)
            // A null result is reported as an error with no details, so onError must accept null.
            if (result != null) onSuccess(result) else onError(null)
        } catch (e: TutorApiException) {
            onError(e.toApiError())
        }
    }
}
