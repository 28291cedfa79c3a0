/*
 * Receives the transfer info requested when the list presenter starts and hands it, with the
 * presenter's keyFrom, to its view.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.module.order.model.TransferInfo

internal class TransferInfoCallback(private val presenter: TransferableLessonListPresenter) : ValueCallback2<TransferInfo> {
    override fun accept(res: TransferInfo) {
        presenter.view.showTransferInfo(res, presenter.keyFrom)
    }
}
