package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.mvp.presenter.CoroutinePresenter

/**
 * loadTransferResult and onCustomerServiceClick return nothing; results reach the view through
 * TransferLessonResultView.
 */
interface ITransferLessonResultPresenter : CoroutinePresenter<TransferLessonResultView> {
    fun loadTransferResult()

    fun onCustomerServiceClick()
}
