package com.bramenia.tutor.module.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.base.fragment.BaseViewFragment
import com.vallenix.tutor.base.navigation.TitleNavigationFactory
import com.bramenia.android.common.helper2.toNativeUri
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.model.common.payment.OpenOrder
import com.bramenia.tutor.module.cart.helper.CartHelper
import com.bramenia.tutor.module.cart.model.CartDetail
import com.bramenia.tutor.module.cart.model.CartGroupType
import com.bramenia.tutor.module.cart.model.CartListItem
import com.bramenia.tutor.module.cart.model.CartOpenOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * 购物车: the lessons of the product variants put in the cart (CartHelper's set), read from the cart
 * detail endpoint and shown by sale group (on sale, pre-sale, expired) with the total to pay. A
 * lesson can be deleted; "create order" orders the on-sale lessons (with their qualified campaigns)
 * and opens the new order's pay page. CartMediatorImpl routes "tutor/cart" here.
 */
class CartAspect : BaseViewFragment(), CoroutineScope {

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val repo: CartApi by lazy { CartRepositoryImpl(this) }

    /** The last cart detail shown; the order is built from it. */
    private var cartDetail: CartDetail? = null

    override val layoutId: Int
        get() = R.layout.tutor_cart_fragment_cart

    override fun initViews(inflater: LayoutInflater, rootView: View, savedInstanceState: Bundle?) {
        super.initViews(inflater, rootView, savedInstanceState)
        TitleNavigationFactory.setNavigationTitle(this, R.string.tutor_cart_title)
        rootView.findViewById<View>(R.id.cartReload).setOnClickListener { loadCart() }
        rootView.findViewById<View>(R.id.cartCreateOrder).setOnClickListener { createOpenOrder() }
        loadCart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job.cancel()
    }

    /**
     * Reads the detail of the variants in the cart; variants that the detail no longer holds leave
     * the cart, and the cart's summary count is synced.
     */
    private fun loadCart() {
        showState(loading = true, error = false)
        launch {
            val detail = try {
                repo.addProductVariant(CartHelper.buildRequestBody())
            } catch (e: TutorApiException) {
                null
            }
            if (view == null) return@launch
            if (detail == null) {
                showState(loading = false, error = true)
                ApiErrorHelper.showDefaultError()
                return@launch
            }
            CartHelper.retainSelectedVariants(detail)
            CartHelper.refreshSummary()
            cartDetail = detail
            showState(loading = false, error = false)
            showCartDetail(detail)
        }
    }

    private fun showState(loading: Boolean, error: Boolean) {
        val root = view ?: return
        root.findViewById<View>(R.id.cartLoading).visibility = if (loading) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.cartReload).visibility = if (error) View.VISIBLE else View.GONE
        if (loading || error) {
            root.findViewById<View>(R.id.cartContent).visibility = View.GONE
            root.findViewById<View>(R.id.cartEmpty).visibility = View.GONE
        }
    }

    private fun showCartDetail(detail: CartDetail) {
        val root = view ?: return
        val container = root.findViewById<LinearLayout>(R.id.cartItems)
        container.removeAllViews()
        var count = 0
        for (group in detail.cartEntryGroups.orEmpty()) {
            val lessons = group.cartEntries.orEmpty().flatMap { it.lessons.orEmpty() }
            if (lessons.isEmpty()) continue
            val title = layoutInflater.inflate(R.layout.tutor_cart_view_cart_group_title, container, false) as TextView
            title.setText(groupTitle(group.cartGroupType))
            container.addView(title)
            for (lesson in lessons) {
                lesson.saleType = group.cartGroupType
                container.addView(createLessonView(container, lesson))
                count++
            }
        }
        root.findViewById<View>(R.id.cartContent).visibility = if (count > 0) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.cartEmpty).visibility = if (count > 0) View.GONE else View.VISIBLE
        root.findViewById<TextView>(R.id.cartTotalPrice).text =
            getString(R.string.tutor_cart_total_price, detail.realPrice ?: "0")
        root.findViewById<View>(R.id.cartCreateOrder).isEnabled = count > 0
    }

    private fun groupTitle(type: CartGroupType): Int = when (type) {
        CartGroupType.PRE_SALE -> R.string.tutor_cart_group_pre_sale
        CartGroupType.EXPIRED -> R.string.tutor_cart_group_expired
        else -> R.string.tutor_cart_group_on_sale
    }

    private fun createLessonView(container: LinearLayout, lesson: CartListItem): View {
        val itemView = layoutInflater.inflate(R.layout.tutor_cart_view_cart_lesson_item, container, false)
        itemView.findViewById<TextView>(R.id.cartLessonName).text = lesson.name
        itemView.findViewById<TextView>(R.id.cartLessonSubName).text = lesson.subName
        itemView.findViewById<TextView>(R.id.cartLessonPrice).text =
            lesson.product?.let { "¥" + String.format("%.2f", it.price) } ?: ""
        itemView.findViewById<View>(R.id.cartLessonDelete).setOnClickListener { deleteLesson(lesson) }
        return itemView
    }

    /** Takes the lesson's variant out of the cart, on the server and here, then reloads. */
    private fun deleteLesson(lesson: CartListItem) {
        val variant = lesson.productVariant
        showState(loading = true, error = false)
        repo.addProductVariants(listOf(variant), object : BooleanResultCallback() {
            override fun onResult(result: Boolean) {
                CartHelper.removeVariant(variant)
                if (view != null) loadCart()
            }

            override fun shouldIgnoreError(error: NetApiException): Boolean {
                if (view != null) loadCart()
                return false
            }
        })
    }

    /** Orders the on-sale lessons of the cart; an order with no lesson is not sent. */
    private fun createOpenOrder() {
        val detail = cartDetail ?: return
        val order = buildOpenOrder(detail)
        if (!order.isValid) {
            ToastUtils.showToast(R.string.tutor_cart_order_invalid)
            return
        }
        showState(loading = true, error = false)
        repo.submitOpenOrder(order, emptyMap(), object : ClassResultCallback<OpenOrder>() {
            override fun getResultClass(): Class<OpenOrder> = OpenOrder::class.java

            override fun onResult(result: OpenOrder) {
                if (view == null) return
                showState(loading = false, error = false)
                CartHelper.refreshSummary()
                Router.routeFromFragment(this@CartAspect, toNativeUri("tutor/user/lessonOrder/pay?orderId=${result.id}"), null)
            }

            override fun shouldIgnoreError(error: NetApiException): Boolean {
                if (view != null) loadCart()
                return false
            }
        })
    }

    companion object {
        /**
         * The order of a cart detail: the lessons of its on-sale entries, each entry with its
         * campaign when the campaign is qualified.
         */
        @JvmStatic
        fun buildOpenOrder(detail: CartDetail): CartOpenOrder {
            val order = CartOpenOrder()
            for (group in detail.cartEntryGroups.orEmpty()) {
                if (group.cartGroupType != CartGroupType.ON_SALE) continue
                for (entry in group.cartEntries.orEmpty()) {
                    if (entry.lessons.isNullOrEmpty()) continue
                    val campaign = entry.campaign
                    order.addItemsAndCampaign(
                        CartHelper.getSelectedLessons(entry),
                        if (campaign != null && campaign.isQualified) campaign.id else -1)
                }
            }
            return order
        }
    }
}
