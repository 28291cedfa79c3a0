/*
 * Drives a shopping cart screen: cart details and personalized lesson recommendations are fetched
 * in coroutines and merged into one flat row list for the view. The lazily built loader fetches
 * the cart and then lessons on the first page, and lessons alone on later pages. Selection changes
 * update CartHelper's selected set before the cart is refetched, and each failure handler gets
 * what it needs to undo that change. Ordering reads the stored cartDetail, so createOpenOrder does
 * nothing until that field holds a cart.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.android.common.util.CollectionUtils
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.retrofit.ApiError2
import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.model.common.product.ProductVariant
import com.bramenia.tutor.module.cart.helper.CartHelper
import com.bramenia.tutor.module.cart.model.CartDetail
import com.bramenia.tutor.module.cart.model.CartGroupType
import com.bramenia.tutor.module.cart.model.CartListItem
import com.bramenia.tutor.module.cart.model.CartOpenOrder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CartListPresenter(
    internal val mRepo: CartApi
) : CartPresenter {
    companion object {
        /**
         * 解析购物车接口返回可购买商品，并添加到构造对象中
         */
        fun buildOpenOrder(cartDetail: CartDetail): CartOpenOrder? {
            // Only ON_SALE groups with entries, and entries with lessons, reach the order. Each
            // entry passes its campaign id only when the campaign is qualified, else -1. For
            // example, an ON_SALE entry with qualified campaign 7 adds its selected lessons with
            // 7, while an EXPIRED group adds nothing.
            return cartDetail.run {
                // 购物车为空
                if (CollectionUtils.isEmpty(cartEntryGroups)) return null
                // 获取待下单的商品
                val openOrderItems = CartOpenOrder()
                cartEntryGroups.forEach { group ->
                    if (CartGroupType.ON_SALE != group.cartGroupType ||
                        CollectionUtils.isEmpty(group.cartEntries)
                    ) return@forEach

                    group.cartEntries.forEach { item ->
                        if (CollectionUtils.isEmpty(item.lessons)) return@forEach
                        // 构造下单请求参数
                        openOrderItems.addItemsAndCampaign(
                            CartHelper.getSelectedLessons(item),
                            if (item.campaign?.isQualified == true) {
                                item.campaign.id
                            } else {
                                -1
                            }
                        )
                    }
                }
                // Returned even when no entry was added; createOpenOrder checks isValid before
                // using it.
                openOrderItems
            }
        }
    }

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var job: Job
    override var view: CartView? = null
    /**
     * Cart used by createOpenOrder; while null, ordering returns without effect.
     */
    internal var cartDetail: CartDetail? = null

    // 首页先加载购物车，再加载推荐课程；后续分页只加载推荐课程
    override val loader: ListAdapterLoader<Any> by lazy {
        object : ListAdapterLoader<Any>() {
            override fun fetchPage(
                startCursor: String?,
                limit: Int,
                successCallback: ((List<Any>, String?, Boolean) -> Unit)?,
                errorCallback: ((NetApiException?) -> Unit)?
            ) {
                // A null cursor marks the first page, the only one that also loads the cart.
                if (startCursor == null) {
                    fetchCartDetail({ cartDetail ->
                        fetchPersonalizedLessons(
                            startCursor,
                            limit,
                            { listEnvelope ->
                                val recList = assembleCartAndPersonalizedLessonsResult(cartDetail, listEnvelope.list)
                                successCallback?.invoke(recList, listEnvelope.endCursor, listEnvelope.hasMore())
                                // The view gets the cart detail only after the loader has received
                                // the rows.
                                view?.showCartDetail(cartDetail)
                            },
                            {
                                // If recommendations fail, the cart still shows with no lessons;
                                // cursor "0" and hasMore false stop further paging.
                                val recList = assembleCartAndPersonalizedLessonsResult(cartDetail, emptyList())
                                successCallback?.invoke(recList, "0", false)
                                view?.showCartDetail(cartDetail)
                            }
                        )
                    }, ErrorCallbackWrapper(errorCallback))
                } else {
                    // Later pages skip the cart, and the wrappers adapt the loader callbacks to
                    // the lesson fetch signatures.
                    fetchPersonalizedLessons(
                        startCursor,
                        limit,
                        ListCallbackWrapper(successCallback),
                        ResultCallbackWrapper(errorCallback)
                    )
                }
            }
        }
    }

    /**
     * 组合购物车和推荐课程数据
     */
    internal fun assembleCartAndPersonalizedLessonsResult(
        cartDetail: CartDetail,
        lessonList: List<LessonListItem>
    ): List<Any> {
        // Row order is cart items, an expired hint, the recommendation title, then lessons. For
        // example, 3 items with an expired group and 2 lessons give 7 rows, and an empty cart with
        // 2 lessons gives CartEmptyHint, title, lesson, lesson.
        val result = arrayListOf<Any>()
        val (cartItems, hasExpired) = parseCartItemList(cartDetail)

        // With neither cart items nor lessons, the list stays empty and no hint is shown.
        if (cartItems.isEmpty() && lessonList.isEmpty()) {
            return result
        }
        if (cartItems.isEmpty()) {
            result.add(CartEmptyHint)
        } else {
            result.addAll(cartItems)
            if (hasExpired) {
                result.add(CartExpiredHint)
            }
        }
        if (lessonList.isNotEmpty()) {
            result.add(CartRecommendTitle)
            result.addAll(lessonList)
        }

        return result
    }

    /**
     * 解析购物车数据，并返回是否包含过期商品
     */
    internal fun parseCartItemList(cartDetail: CartDetail): Pair<List<CartListItem>, Boolean> {
        // Flattens groups into rows by changing each lesson item in place with its group type,
        // campaign and position flags. hasExpired becomes true when any non-empty group is
        // EXPIRED.
        val result = arrayListOf<CartListItem>()
        var hasExpired = false

        for (cartEntryGroup in cartDetail.cartEntryGroups) {
            if (cartEntryGroup.cartEntries.isNullOrEmpty()) {
                continue
            }
            if (cartEntryGroup.cartGroupType == CartGroupType.EXPIRED) {
                hasExpired = true
            }
            for (cartEntry in cartEntryGroup.cartEntries) {
                // Every row of one entry shares this list of all that entry's product variants.
                val productVariants = cartEntry.lessons.map { it.productVariant }
                val size = cartEntry.lessons.size
                // For an entry with 3 lessons, i=0 is first and i=2 is last; a single lesson is
                // both first and last.
                for (i in 0 until size) {
                    val item = cartEntry.lessons[i]
                    item.saleType = cartEntryGroup.cartGroupType
                    item.campaign = cartEntry.campaign
                    item.setFirstItemInGroup(i == 0)
                    item.setLastItemInGroup(i == size - 1)
                    item.productVariants = productVariants
                    result.add(item)
                }
            }
        }

        return Pair(result, hasExpired)
    }

    /**
     * 获取购物车数据
     * @param successCallback 成功回调函数
     * @param errorCallback 失败回调函数
     */
    internal fun fetchCartDetail(
        successCallback: (CartDetail) -> Unit,
        errorCallback: (NetApiException) -> Unit
    ): Job = launch(block = LoadCartDetailCoroutine(this, successCallback, errorCallback))

    /**
     * 获取个性化推荐课程，用于购物车列表下方推荐
     * @param startCursor 列表更多 cursor 值
     * @param limit 列表每页条目限制
     * @param successCallback 成功回调函数
     * @param errorCallback 失败回调函数
     */
    internal fun fetchPersonalizedLessons(
        startCursor: String?,
        limit: Int,
        successCallback: (ListEnvelope<LessonListItem>) -> Unit,
        errorCallback: (ApiError2?) -> Unit
    ): Job = launch(block = FetchListEnvelopeCoroutine(this, startCursor, limit, successCallback, errorCallback))

    /**
     * 重新获取购物车接口请求结果，并在界面中刷新展示
     */
    override fun refreshAll() {
        loader.load()
    }

    /**
     * Reloads only the cart and refreshes its rows, unlike refreshAll, which reloads the whole
     * list with recommendations.
     */
    fun refreshCart() {
        view?.showLoading()
        fetchCartDetail(CartDetailRefresher(this), ErrorStateHandler(this))
    }

    /**
     * Rows are parsed again so the view gets the same grouping and expired flag as the first load.
     */
    internal fun refreshCartDetail(cartDetail: CartDetail) {
        val (cartItems, hasExpired) = parseCartItemList(cartDetail)
        view?.refreshCartList(cartItems, hasExpired)
        view?.showCartDetail(cartDetail)
    }

    override fun deleteCartItems(variants: List<ProductVariant>) {
        view?.showLoading()
        mRepo.deleteCartItems(variants, RemoveVariantsCallback(this, variants))
    }

    override fun setSelectedCartItems(variants: List<ProductVariant>) {
        view?.showLoading()
        // The copy must be taken before clear(), because selectedVariants is the same collection;
        // the failure callback gets this copy to restore the old selection.
        val previousSelected = HashSet(CartHelper.selectedVariants)
        val selectedVariants = CartHelper.selectedVariants
        selectedVariants.clear()
        selectedVariants.addAll(variants)
        fetchCartDetail(CartDetailReloader(this), AddVariantsCallback(this, previousSelected))
    }

    /**
     * 切换商品在购物车中的选择状态，并重新获取购物车数据
     */
    override fun toggleCartItemSelect(variant: ProductVariant) {
        view?.showLoading()
        // The selection flips before the fetch; RemoveVariantCallback receives the variant so it
        // can be flipped back.
        variant.toggleSelect()
        fetchCartDetail(CartDetailCallback(this), RemoveVariantCallback(this, variant))
    }

    /**
     * 切换商品规格的选中状态
     */
    internal fun ProductVariant.toggleSelect() {
        // Flips membership in CartHelper's selection, so calling it twice restores the original
        // state.
        if (CartHelper.isSelected(this)) {
            CartHelper.unselect(this)
        } else {
            CartHelper.select(this)
        }
    }

    override fun clearExpiredCartItems() {
        view?.showLoading()
        mRepo.clearExpiredCartItems(CartBooleanCallback(this))
    }

    override fun createOpenOrder(extraParams: Map<String, String>) {
        val detail = cartDetail ?: return
        val order = buildOpenOrder(detail)
        // A null order means an empty cart; the view shows invalid for that case and for an order
        // that fails isValid.
        if (order != null && order.isValid) {
            view?.showLoading()
            mRepo.createOpenOrder(order, extraParams, CreateOrderIdCallback(this))
            return
        }
        view?.showOrderInvalid()
    }

    override fun checkDiscountIntroduction(isListEmpty: Boolean) {
        // An empty list hides the introduction without starting a request.
        if (isListEmpty) {
            view?.showDiscountIntroduction(false)
            return
        }
        launch(block = CartDiscountLoader(this))
    }

    internal fun fetchOpenOrder(orderId: Int) {
        mRepo.fetchOpenOrder(orderId, OpenOrderCallback(this))
    }

    /**
     * Puts back the selection that a failed reload had toggled.
     */
    internal fun restoreVariant(variant: ProductVariant) {
        // A second toggle undoes the first, because toggleSelect only flips state.
        variant.toggleSelect()
    }

    internal fun onCreateOrderFailed(error: NetApiException) {
        view?.showNetworkError(error)
        // The error is shown first, then the cart is refetched; failures of that refetch are
        // ignored by the empty handler.
        fetchCartDetail(CartDetailUpdater(this), { })
    }
}
