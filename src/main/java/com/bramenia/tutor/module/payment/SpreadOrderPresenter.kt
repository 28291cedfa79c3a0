/*
 * Configures the lesson order presenter with no initial order, requiring a delivery address and
 * hiding the commitment announcement.
 */
package com.bramenia.tutor.module.payment

class SpreadOrderPresenter(openOrderId: Int, repo: OrderRepository):
        LessonOpenOrderPresenter(null, openOrderId, repo) {

    override fun shouldSetDeliveryAddress(): Boolean {
        return true
    }

    override fun shouldShowCommitmentAnnounce(): Boolean {
        return false
    }
}
