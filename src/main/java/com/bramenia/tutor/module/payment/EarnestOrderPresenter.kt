/*
 * Reuses the lesson order presenter for a deposit order known only by its id, passing null in
 * place of an order object and turning both of its switches off.
 */
package com.bramenia.tutor.module.payment

/**
 * The presenter of an earnest (deposit) order, loaded by its id: a deposit is paid with nothing
 * to deliver, so it asks for no delivery address and shows no commitment notice.
 */
class EarnestOrderPresenter(openOrderId: Int, repo: OrderRepository) :
        LessonOpenOrderPresenter(null, openOrderId, repo) {

    override fun shouldSetDeliveryAddress(): Boolean {
        return false
    }

    override fun shouldShowCommitmentAnnounce(): Boolean {
        return false
    }
}
