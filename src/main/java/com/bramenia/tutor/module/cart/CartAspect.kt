/*
 * Shows the shopping cart as one RecyclerView whose rows belong to several item classes, and each
 * class is drawn by its own registered factory. initViews builds the adapter, the loading config
 * and a CartListPresenter, then attaches the presenter; onDestroyView detaches it. The presenter
 * drives the page through the CartView callbacks: bindLoader adds loaded pages, refreshCartList
 * swaps the cart section but keeps the rows below it, and showCartDetail rewires the order button
 * and the total. adapter.data is the single list that every callback edits.
 */
package com.bramenia.tutor.module.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.base.fragment.BaseViewFragment
import com.vallenix.tutor.base.navigation.TitleNavigationFactory
import com.bramenia.android.common.helper2.toNativeUri
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.mvp.list.ListLoadingConfig
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.infra.widget.business.LessonItemView
import com.bramenia.tutor.infra.widget.list.BindingViewHolder
import com.bramenia.tutor.infra.widget.list.ListAdapter2
import com.bramenia.tutor.infra.widget.list.MultiTypeAdapter
import com.bramenia.tutor.infra.widget.list.ViewHolderFactory
import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader
import com.bramenia.tutor.infra.widget.list.view.ListStateView
import com.bramenia.tutor.infra.widget.list.view.LoadMoreFooterView
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.model.common.payment.OpenOrder
import com.bramenia.tutor.module.cart.helper.CartHelper
import com.bramenia.tutor.module.cart.model.CartDetail
import com.bramenia.tutor.module.cart.model.CartGroupType
import com.bramenia.tutor.module.cart.model.CartListItem
import com.bramenia.tutor.module.cart.ui.CartClearExpiredItemView
import com.bramenia.tutor.module.cart.ui.CartEmptyItemView
import com.bramenia.tutor.module.cart.ui.CartPersonalizedTitleView

/**
 * 购物车: the list that CartListPresenter loads: the lessons of the product variants in the cart
 * (CartHelper's set, read from the cart detail endpoint), each marked with its sale group, the
 * expired hint, then the recommended lessons; the total to pay under it. A lesson can be selected,
 * unselected or deleted; "create order" orders the selected on-sale lessons (with their qualified
 * campaigns) and opens the new order's pay page. CartMediatorImpl routes "tutor/cart" here.
 */
class CartAspect : BaseViewFragment(), CartView {

    /** Made for each view: a detached presenter's loader loads no more. */
    internal lateinit var presenter: CartPresenter

    /**
     * The list's only adapter. Its inner adapter must be a MultiTypeAdapter, or the cast in
     * initViews throws ClassCastException.
     */
    private val adapter = ListAdapter2()

    /**
     * Assigned in initViews before the presenter is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var config: ListLoadingConfig

    override val layoutId: Int
        get() = R.layout.tutor_cart_fragment_cart

    override fun initViews(inflater: LayoutInflater, rootView: View, savedInstanceState: Bundle?) {
        super.initViews(inflater, rootView, savedInstanceState)
        TitleNavigationFactory.setNavigationTitle(this, R.string.tutor_cart_title)
        presenter = CartListPresenter(CartRepositoryImpl(this))
        val types = adapter.innerAdapter as MultiTypeAdapter
        // Cart rows inflate the lesson item layout and are filled by bindCartItem. Factories are
        // registered per item class, one for each kind of object placed in adapter.data.
        types.register(CartListItem::class.java, factory(R.layout.tutor_cart_view_cart_lesson_item) { v, item -> bindCartItem(v, item) })
        types.register(CartEmptyHint::class.java, factory({ CartEmptyItemView(it.context) }) { _, _ -> })
        // The clear action is set again on every bind and calls the presenter only when clicked.
        types.register(CartExpiredHint::class.java, factory({ CartClearExpiredItemView(it.context) }) { v, _ ->
            (v as CartClearExpiredItemView).setClearExpiredAction { presenter.clearExpiredCartItems() }
        })
        types.register(CartRecommendTitle::class.java, factory({ CartPersonalizedTitleView(it.context) }) { _, _ -> })
        // Recommended lessons get a fresh PersonalizedItemClickListener on each bind, tied to this
        // fragment.
        types.register(LessonListItem::class.java, factory({ LessonItemView(it.context) }) { v, item ->
            (v as LessonItemView).lessonListItem = item
            v.setOnClickListener(PersonalizedItemClickListener(this))
        })
        val list = rootView.findViewById<RecyclerView>(R.id.cartList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        config = ListLoadingConfig(null, list, adapter, ListStateView(requireContext()), LoadMoreFooterView(requireContext()),
            defaultEmptyHint = getString(R.string.tutor_cart_empty), defaultRetryCallback = { presenter.refreshAll() })
        rootView.findViewById<View>(R.id.cartCalendar).setOnClickListener(CalendarClickListener(this))
        // Attached last, so every field the CartView callbacks use is already set by the time the
        // presenter holds this view.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Detached before super tears the view down, so the presenter lets go of this view while
        // its rows still exist.
        presenter.detachView(this)
        super.onDestroyView()
    }

    /**
     * Inflates against the parent with attachToRoot false: the parent supplies the layout params,
     * and RecyclerView adds the view itself.
     */
    private fun <T> factory(layout: Int, onBind: (View, T) -> Unit) =
        factory({ layoutInflater.inflate(layout, it, false) }, onBind)

    /** Rows of one type: made by create, filled by onBind. */
    private fun <T> factory(create: (ViewGroup) -> View, onBind: (View, T) -> Unit) = object : ViewHolderFactory<T> {
        // create runs once per holder. onBind runs on every bind with that holder's reused
        // itemView, so a bind must set every field it touches.
        override fun createViewHolder(parent: ViewGroup) = object : BindingViewHolder<T>(create(parent)) {
            override fun bind(item: T, position: Int) = onBind(itemView, item)
        }
    }

    private fun bindCartItem(itemView: View, lesson: CartListItem) {
        itemView.findViewById<TextView>(R.id.cartLessonName).text = lesson.name
        itemView.findViewById<TextView>(R.id.cartLessonSubName).text = getString(groupTitle(lesson.saleType))
        // The price gets two decimals in the default locale: a price of 99.5 becomes ¥99.50. A
        // lesson without a product shows an empty price.
        itemView.findViewById<TextView>(R.id.cartLessonPrice).text =
            lesson.product?.let { "¥" + String.format("%.2f", it.price) } ?: ""
        val check = itemView.findViewById<CheckBox>(R.id.cartLessonCheck)
        // The tick is read from CartHelper's selection set, not from the row. A click only asks
        // the presenter to toggle that variant.
        check.isChecked = CartHelper.isSelected(lesson.productVariant)
        check.setOnClickListener { presenter.toggleCartItemSelect(lesson.productVariant) }
        itemView.findViewById<View>(R.id.cartLessonDelete).setOnClickListener {
            presenter.deleteCartItems(listOf(lesson.productVariant))
        }
    }

    /**
     * Null, ON_SALE and any type other than PRE_SALE or EXPIRED all fall back to the on-sale
     * title.
     */
    private fun groupTitle(type: CartGroupType?): Int = when (type) {
        CartGroupType.PRE_SALE -> R.string.tutor_cart_group_pre_sale
        CartGroupType.EXPIRED -> R.string.tutor_cart_group_expired
        else -> R.string.tutor_cart_group_on_sale
    }

    override fun bindLoader(loader: ListAdapterLoader<out Any?>) {
        loader.addSuccessListener { data, refresh, _, _ ->
            if (!refresh) adapter.data.clear()
            // Null entries are dropped before the rows reach the adapter, then the whole list is
            // redrawn.
            adapter.data.addAll(data.filterNotNull())
            adapter.notifyDataSetChanged()
        }
    }

    override fun showLoadMore() {
    }

    override fun finishLoading() {
    }

    /**
     * Only ON_SALE groups count. Their entries are flattened and each contributes its selected
     * lessons: two entries with 2 and 1 selected lessons give three ids.
     */
    override fun showCartDetail(cartDetail: CartDetail) {
        // The lessons that "create order" orders, for its click log.
        val lessonIds = cartDetail.cartEntryGroups.orEmpty().filter { it.cartGroupType == CartGroupType.ON_SALE }
            .flatMap { it.cartEntries.orEmpty() }.flatMap { CartHelper.getSelectedLessons(it) }
            .map { it.id.toLong() }.toMutableList()
        // Each call replaces the old listener, so the button carries the latest ids. When there is
        // no view, nothing is set.
        view?.findViewById<View>(R.id.cartCreateOrder)?.setOnClickListener(CreateOrderClickListener(this, 0, lessonIds))
        // A missing realPrice is shown as 0 in the total string.
        view?.findViewById<TextView>(R.id.cartTotalPrice)?.text =
            getString(R.string.tutor_cart_total_price, cartDetail.realPrice ?: "0")
    }

    /** Puts the new cart rows (and the expired hint) in place of the old ones, above the recommendations. */
    override fun refreshCartList(cartList: List<CartListItem>, hasExpired: Boolean) {
        val data = adapter.data
        // Keeps, in their order, every row that is not a cart row or a hint; the hints are
        // singletons and are matched by identity. For example, [A, B, expired hint, lesson X] with
        // the new list [C] and no expired lessons becomes [C, X].
        val rest = data.filterNot { it is CartListItem || it === CartEmptyHint || it === CartExpiredHint }
        data.clear()
        // An empty cart still gets one row, the empty hint, so the cart section never disappears.
        if (cartList.isEmpty()) data.add(CartEmptyHint) else data.addAll(cartList)
        if (hasExpired) data.add(CartExpiredHint)
        data.addAll(rest.filterNotNull())
        adapter.notifyDataSetChanged()
    }

    override fun showOpenOrder(openOrder: OpenOrder) {
        // The cart summary is refreshed first, then the pay page opens with the new order's id in
        // its query.
        CartHelper.refreshSummary()
        Router.routeFromFragment(this, toNativeUri("tutor/user/lessonOrder/pay?orderId=${openOrder.id}"), null)
    }

    override fun showNetworkError(error: NetApiException) {
        ApiErrorHelper.showApiError(error)
    }

    override fun showOrderInvalid() {
        ToastUtils.showToast(R.string.tutor_cart_order_invalid)
    }

    /** The page has no discount introduction entry. */
    override fun showDiscountIntroduction(show: Boolean) {
    }

    /**
     * Like the loading calls below, this does nothing when the fragment has no view.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        view?.findViewById<View>(R.id.cartCreateOrder)?.isEnabled = enabled
    }

    override fun showLoading() {
        view?.findViewById<View>(R.id.cartLoading)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.cartLoading)?.visibility = View.GONE
    }

    override fun showCart() {
        hideLoading()
    }

    override fun showError() {
        ApiErrorHelper.showDefaultError()
    }
}
