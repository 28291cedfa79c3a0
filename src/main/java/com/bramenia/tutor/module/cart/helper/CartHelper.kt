/*
 * Holds process-wide cart state: a count of cart items and an insertion-ordered set of selected
 * product variants. The count moves through addVariant, removeVariant, clear and a server summary
 * fetched by refreshSummary, and every real change sends a local broadcast. addToCart records each
 * pair through the cart callback, posts the batch, and calls the callback's clear on success or
 * failure. In CartMediatorImpl that clear refreshes the summary. The syncing flag is raised before
 * a summary fetch and lowered in both callback paths, so only one fetch is in flight at a time.
 */
package com.bramenia.tutor.module.cart.helper

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.common.helper.LocalBroadcastHelper
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.ApiLogger
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.infra.deeplink.UriDispatcher
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.model.common.product.ProductVariant
import com.bramenia.tutor.module.cart.R
import com.bramenia.tutor.module.cart.api.LessonApiImpl
import com.bramenia.tutor.module.cart.base.api.CartBaseApi
import com.bramenia.tutor.module.cart.base.model.Add2CartData
import com.bramenia.tutor.module.cart.model.CartDetail
import com.bramenia.tutor.module.cart.model.CartEntry
import com.bramenia.tutor.module.cart.model.CartListItem
import com.bramenia.tutor.module.cart.model.CartSummary
import com.bramenia.tutor.module.cart.model.ProductVariantRequestBody

object CartHelper {
    /**
     * 同步已加入购物车的 summary
     */
    var summaryCount = 0
        /**
         * Only updateSummaryCount writes the count, so each change goes out as a broadcast.
         */
        private set

    /**
     * 是否正在拉取购物车 summary
     */
    private var syncing = false

    /**
     * 当前从购物车选择的变体集合
     */
    val selectedVariants: MutableSet<ProductVariant>
        get() = selectedVariantSet

    /**
     * A LinkedHashSet keeps variants in the order they were first added.
     */
    private val selectedVariantSet = LinkedHashSet<ProductVariant>()

    private fun updateSummaryCount(count: Int) {
        // An unchanged count returns early and sends no broadcast.
        if (count == summaryCount) {
            return
        }

        summaryCount = count
        LocalBroadcastHelper.sendBroadcast("BROADCAST_SHOPPING_CART_SUMMARY_CHANGE")
    }

    fun addVariant(productVariant: ProductVariant) {
        // Any earlier variant of the same product is replaced. With (5,1) held, addVariant(5,3)
        // leaves (5,3) and the count stays the same. addVariant(7,1) then raises the count by one.
        val lessonExist =
            selectedVariantSet.removeAll { productVariant.productId == it.productId }
        selectedVariantSet.add(productVariant)

        // Principle: update summary for new lessons
        if (!lessonExist) {
            updateSummaryCount(summaryCount + 1)
        }
    }

    fun removeVariant(productVariant: ProductVariant) {
        // The count drops only when the set really held this variant.
        val removed = selectedVariantSet.remove(productVariant)
        if (removed) {
            updateSummaryCount(summaryCount - 1)
        }
    }

    fun buildRequestBody(): ProductVariantRequestBody {
        return ProductVariantRequestBody(selectedVariantSet)
    }

    fun isSelected(productVariant: ProductVariant): Boolean {
        return selectedVariantSet.contains(productVariant)
    }

    /**
     * select and unselect change the selection but never touch summaryCount.
     */
    fun select(productVariant: ProductVariant) {
        selectedVariantSet.add(productVariant)
    }

    fun unselect(productVariant: ProductVariant) {
        selectedVariantSet.remove(productVariant)
    }

    fun getSelectedLessons(entry: CartEntry?): List<CartListItem> {
        // A null entry or null lessons gives an empty list.
        return entry?.lessons?.filter { selectedVariantSet.contains(it.productVariant) }
            ?: emptyList()
    }

    internal fun clear() {
        updateSummaryCount(0)
        selectedVariantSet.clear()
    }

    internal fun retainSelectedVariants(cartDetail: CartDetail) {
        // A detail with no groups leaves the selection as it is.
        val cartEntryGroups = cartDetail.cartEntryGroups ?: return

        // 只保留购物车详情中仍存在的已选商品，并换成详情里的变体
        cartEntryGroups
            .flatMap { it.cartEntries }
            .flatMap { it.lessons }
            .map { it.product }
            .filter { product -> selectedVariantSet.any { it.productId == product.id } }
            .map { it.productVariant }
            .let {
                // The selection is rebuilt from the detail's own variants, so a product gone from
                // the cart is dropped. For example, with 5 and 9 selected and a detail listing 5
                // and 8, only the detail's variant for 5 is kept.
                selectedVariantSet.clear()
                selectedVariantSet.addAll(it)
            }

    }


    fun refreshSummary() {
        // Skips a second fetch while one is running.
        if (syncing) return
        val account = ServiceLocator.getAccountService()
        // When logged out, no fetch is made and the count is kept.
        if (!account.isLogin()) return
        // Set before the request so that a call during the fetch returns early.
        syncing = true
        LessonApiImpl(ApiLogger.getInstance()).fetchSummary(FetchSummaryCallback())
    }

    fun addToCart(
        fragment: Fragment,
        productVariants: List<Pair<Int, Int>>,
        onSuccess: () -> Unit,
        onError: (code: Int) -> Unit
    ) {
        // Each pair is (productId, count). It is recorded locally first and then added to one
        // request body.
        val requestBody = Add2CartData()
        for (pair in productVariants) {
            ServiceLocator.getCartCallback().addVariant(pair.first, pair.second)
            requestBody.addItem(pair.first, pair.second)
        }
        CartBaseApi(ApiLogger.getInstance())
            .addToCart(
                requestBody,
                AddToCartCallback(onSuccess, fragment, productVariants, onError)
            )
    }

    private class FetchSummaryCallback : ClassResultCallback<CartSummary>() {
        override fun onResult(cartSummary: CartSummary) {
            // The flag is lowered before the count update so that later refreshes are not blocked.
            syncing = false
            updateSummaryCount(cartSummary.totalCount)
        }

        override fun shouldIgnoreError(error: NetApiException): Boolean {
            // The flag is also lowered on failure. Returning false leaves the error not ignored.
            syncing = false
            return false
        }

        override fun getResultClass(): Class<CartSummary> {
            return CartSummary::class.java
        }

    }

    private class AddToCartCallback(
        private val onSuccess: () -> Unit,
        private val fragment: Fragment,
        private val productVariants: List<Pair<Int, Int>>,
        private val onError: (code: Int) -> Unit
    ) : BooleanResultCallback() {
        override fun onResult(success: Boolean) {
            // The callback's clear runs whatever the returned flag is. It replaces the count added
            // locally.
            ServiceLocator.getCartCallback().clear()
            onSuccess.invoke()
        }

        override fun shouldIgnoreError(error: NetApiException): Boolean {
            // Only a BaseFragment gets the retry and toast handling. The clear and onError below
            // run for any fragment.
            if (fragment is BaseFragment) {
                // Retry runs addToCart again in full, which records the variants once more.
                val retry = ValueCallback2<Bundle> {
                    addToCart(fragment, productVariants, onSuccess, onError)
                }
                // The toast appears only when the dispatcher does not handle the network error
                // itself.
                if (!UriDispatcher.handleNetError(
                        error, fragment, retry
                    )
                ) {
                    ToastUtils.showToast(fragment, R.string.tutor_add_to_cart_fail)
                }
            }
            ServiceLocator.getCartCallback().clear()
            onError.invoke(error.code)
            // Returning true marks the error as handled here.
            return true
        }

    }
}
