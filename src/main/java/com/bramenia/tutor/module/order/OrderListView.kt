/*
 * Declares the callbacks an order list view implements. Beyond the inherited list callbacks, it
 * shows empty, error and progress states, dialogs, tips, and gift-share and lesson-transfer
 * results, and it enables or disables actions by name.
 */
package com.bramenia.tutor.module.order

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.module.order.model.GiftSpread
import com.bramenia.tutor.module.order.model.TransferInfo
import com.bramenia.tutor.module.order.model.TransferLessonResponse

interface OrderListView : BaseListPresenter.ListViewCallback<LessonListItem> {

    fun showEmptyState()

    fun showDialog(title: String, content: String)

    fun showGiftSpreadResult(giftSpread: GiftSpread, shareType: Int, lessonId: Int, orderId: Int, peplOrder: Int)

    /**
     * action defaults to 0 when the caller passes none.
     */
    fun showProgress(action: Int = 0)

    fun hideProgress()

    fun showTransferResult(result: TransferLessonResponse, type: Int)

    fun showTip(tip: String)

    fun showTransferInfo(transferInfo: TransferInfo, transferDesc: String?)

    /**
     * The error may be null, so implementations must handle a missing exception.
     */
    fun showError(error: NetApiException?)

    fun showLessonGift(lesson: LessonListItem, giftSpread: GiftSpread)

    fun showLoadError(error: NetApiException?)

    fun setActionEnabled(action: String, enable: Boolean)

    fun refreshData()
}
