/*
 * Loads the result of a lesson transfer and hands its two texts to the view. Attaching a view
 * starts the load, and the view then moves from loading to content, or to an error on API failure.
 * Customer-service taps go back to the view with the transfer id.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 转课成功结果页 Presenter
 */
class TransferLessonResultPresenter(
    override var view: TransferLessonResultView?,
    private val repo: TransferDataSource,
    private val transferId: Int,
    private val lessonId: Int
) : ITransferLessonResultPresenter {

    override lateinit var job: Job

    override fun attachView(view: TransferLessonResultView) {
        super.attachView(view)
        // This runs on every attach, so attaching the view again fetches the result again.
        loadTransferResult()
    }

    override fun loadTransferResult() {
        launch {
            view?.showLoading()
            try {
                // The query uses lessonId, not transferId. A null result still reaches
                // showContent, with empty texts.
                val transferResult = repo.getTransferResult(lessonId)
                // The view can be detached while the request runs, and then nothing is rendered.
                view?.let {
                    it.renderTransferResult(transferResult?.transferResultDesc ?: "")
                    it.renderGiftSpreadExplanation(transferResult?.giftSpreadExplanation ?: "")
                    it.showContent()
                }
            } catch (e: TutorApiException) {
                // Only TutorApiException is turned into an error state here.
                view?.showError(e.toApiError().toNetApiException())
            }
        }
    }

    override fun onCustomerServiceClick() {
        view?.routeToCustomerService(transferId)
    }
}
