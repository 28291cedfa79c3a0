/*
 * Fetches the cart detail through the repository and processes it on the presenter and the cart
 * helper, then hands it to onLoaded. A missing response or an API failure is converted and passed
 * to onError instead.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.cart.helper.CartHelper
import com.bramenia.tutor.module.cart.model.CartDetail
import com.bramenia.tutor.infra.api.base.NetApiException
import kotlinx.coroutines.CoroutineScope

class LoadCartDetailCoroutine(
    private val presenter: CartListPresenter,
    private val onLoaded: (CartDetail) -> Unit,
    private val onError: (NetApiException) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val body = CartHelper.buildRequestBody()
            // A null response is turned into an API exception, so it follows the same error path
            // as a failed request.
            val resp = presenter.mRepo.addProductVariant(body) ?: throw TutorApiException(NullPointerException("no cart detail"))
            presenter.parseCartItemList(resp)
            presenter.cartDetail = resp
            CartHelper.retainSelectedVariants(resp)
            CartHelper.refreshSummary()
            onLoaded(resp)
        } catch (e: TutorApiException) {
            onError(e.toApiError().toNetApiException())
        }
    }
}
