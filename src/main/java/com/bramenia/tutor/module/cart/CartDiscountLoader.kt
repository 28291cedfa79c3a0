/*
 * Asks the repository for a discount introduction covering every product in the cart. It enables
 * submit only when the response exists and is marked visible.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import kotlinx.coroutines.CoroutineScope

class CartDiscountLoader(private val presenter: CartListPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val ids = presenter.cartDetail?.cartEntryGroups
                ?.flatMap { it.cartEntries }
                ?.flatMap { it.lessons }
                ?.map { it.product.getId() }
                ?: emptyList()
            // Product ids are sent comma-joined, so ids 3 and 7 become "3,7".
            val resp = presenter.mRepo.getDiscountIntroduction(ids.joinToString(","))
            presenter.view?.setSubmitEnabled(resp?.visible == true)
        } catch (e: TutorApiException) {
            presenter.view?.setSubmitEnabled(false)
        }
    }
}
