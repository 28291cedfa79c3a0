/*
 * Reuses LessonOpenOrderPresenter unchanged, except that it passes null as the first constructor
 * argument and turns both flags off.
 */
package com.bramenia.tutor.module.payment

/**
 * The presenter of a transfer spread (referral) course order, loaded by its id: the course is
 * taken online, so it asks for no delivery address and shows no commitment notice.
 */
class TransferSpreadOrderPresenter(openOrderId: Int, repo: OrderRepository) :
        LessonOpenOrderPresenter(null, openOrderId, repo) {

    override fun shouldSetDeliveryAddress(): Boolean {
        return false
    }

    override fun shouldShowCommitmentAnnounce(): Boolean {
        return false
    }
}
