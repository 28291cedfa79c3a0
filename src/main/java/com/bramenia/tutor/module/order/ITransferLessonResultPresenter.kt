package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.mvp.presenter.CoroutinePresenter

/**
 * load and submit return nothing; results reach the view through TransferLessonResultView.
 */
interface ITransferLessonResultPresenter : CoroutinePresenter<TransferLessonResultView> {
    fun load()

    fun submit()
}
