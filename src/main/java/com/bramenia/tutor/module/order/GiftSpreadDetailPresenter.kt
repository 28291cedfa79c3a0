/*
 * Shows a gift-spread offer in a view and runs the lesson transfer that follows. The offer comes
 * from the GiftSpread held since construction, so loading only renders it. transferWithGift
 * transfers lessons and then creates a gift order, sending the user to payment. If only the second
 * step fails, it sends them to transfer success instead. transferWithoutGift asks for confirmation
 * first when confirmDesc has text.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.network.retry
import com.bramenia.tutor.module.order.model.GiftSpread
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GiftSpreadDetailPresenter(
    view: GiftSpreadDetailView?,
    private val giftSpread: GiftSpread,
    internal val courseId: Int,
    internal val lessonCount: Int,
    internal val price: Int,
    internal val giftCount: Int,
    internal val repo: GiftSpreadRepository
) : IGiftSpreadDetailPresenter {

    override lateinit var job: Job

    override var view: GiftSpreadDetailView? = view

    override fun attachView(view: GiftSpreadDetailView) {
        super.attachView(view)
        // Runs on every attach, so a view that is attached again is drawn again from the same
        // giftSpread.
        load()
    }

    override fun detachView(view: GiftSpreadDetailView) {
        super.detachView(view)
    }

    override fun load() {
        view?.let {
            it.showLoading()
            it.renderGiftSpread(giftSpread)
            it.hideLoading()
        }
    }

    override fun transferWithGift() {
        launch {
            view?.showLoadingDialog()
            // Stays 0 until the transfer returns, so the catch block can tell which step failed.
            var newOrderItemId = 0
            try {
                val transferResult = repo.transferLesson(courseId, lessonCount, price, giftCount)
                newOrderItemId = transferResult.newOrderItemId
                // Only gift-order creation is wrapped in retry; a failed transfer goes straight to
                // the catch block.
                val newOrderResult = retry(3, 500L) {
                    repo.createGiftSpread(lessonCount, price)
                }
                view?.routeToPayment(newOrderResult.newOrderId, newOrderItemId)
            } catch (e: TutorApiException) {
                // Only TutorApiException is caught here; other exceptions pass through, but
                // finally still runs.
                if (newOrderItemId != 0) {
                    // the lesson was already transferred, only creating the gift order failed
                    view?.routeToTransferSuccess(courseId, newOrderItemId, true)
                } else e.toApiError().toNetApiException().run {
                    // A blank server message falls back to generic error rendering; otherwise the
                    // message is shown in a dialog.
                    if (apiExceptionData?.message.isNullOrBlank()) {
                        view?.renderNetApiException(this)
                    } else {
                        view?.showTransferErrorDialog(apiExceptionData.message)
                    }
                }
            } finally {
                view?.dismissLoadingDialog()
            }
        }
    }

    override fun transferWithoutGift(confirmed: Boolean) {
        // With confirmed false and a blank confirmDesc, the transfer launches without asking.
        if (confirmed || giftSpread.confirmDesc.isBlank()) {
            launch(block = TransferLessonSuspendLambda(this))
        } else {
            view?.showConfirmTransferDialog(giftSpread.confirmDesc)
        }
    }
}
