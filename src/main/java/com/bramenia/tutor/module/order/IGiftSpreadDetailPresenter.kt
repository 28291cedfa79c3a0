/*
 * Loads the gift spread, then transfers with or without a gift; isConfirmed defaults to false.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.mvp.presenter.CoroutinePresenter

interface IGiftSpreadDetailPresenter : CoroutinePresenter<GiftSpreadDetailView> {
    fun load()

    fun transferWithoutGift(isConfirmed: Boolean = false)

    fun transferWithGift()
}
