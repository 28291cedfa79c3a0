/*
 * Loads one order's detail on the main thread in a coroutine tied to the fragment's Job, and
 * switches three views between loading, a retry button and the content. loadDetail picks the
 * endpoint from the product type in the arguments and turns any failure into the error state.
 * showDetail rebuilds the item rows and totals from the result. Only the Job's children are
 * cancelled when the view goes, so a later view of the same fragment can load again.
 */
package com.bramenia.tutor.module.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.base.fragment.BaseViewFragment
import com.vallenix.tutor.base.navigation.TitleNavigationFactory
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.api.retrofit.RetrofitManager
import com.bramenia.tutor.module.order.api.PaymentService
import com.bramenia.tutor.module.order.model.OrderDetail
import com.bramenia.tutor.module.order.model.base.OrderProductType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * 订单详情: one order (its id and product type in the arguments, under [ArgKeys]) read from the
 * order service's detail endpoint of that product type, showing its items, prices and payment.
 * OrderDetailRouter opens it for "tutor/user/order/detail" links.
 */
class OrderDetailFragment : BaseViewFragment(), CoroutineScope {

    /** The argument keys; OrderDetailRouter copies the link's parameters under them. */
    object ArgKeys {
        @JvmStatic
        val orderIdKey = "OrderDetailFragment.orderId"

        @JvmStatic
        val productTypeKey = "OrderDetailFragment.productType"
    }

    /**
     * Parent of every load; onDestroyView cancels its children, not the Job itself, so the Job
     * stays usable for the next view.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val paymentService: PaymentService by lazy { RetrofitManager.create(PaymentService::class.java) }

    /**
     * Read from the arguments on each use; a missing id gives 0.
     */
    private val orderId: Int get() = ArgumentHelper.getInt(arguments, ArgKeys.orderIdKey, 0)

    private val productType: OrderProductType get() = OrderProductType.from(ArgumentHelper.getString(arguments, ArgKeys.productTypeKey))

    override val layoutId: Int
        get() = R.layout.tutor_fragment_order_detail

    override fun initViews(inflater: LayoutInflater, rootView: View, savedInstanceState: Bundle?) {
        super.initViews(inflater, rootView, savedInstanceState)
        TitleNavigationFactory.setNavigationTitle(this, R.string.tutor_order_order_info)
        // The reload button shows only in the error state and starts the whole load over.
        rootView.findViewById<View>(R.id.orderDetailReload).setOnClickListener { loadDetail() }
        loadDetail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        job.cancelChildren()
    }

    private fun loadDetail() {
        showState(loading = true, error = false)
        launch {
            val detail = try {
                fetchDetail(orderId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is handled like a null answer: the error state and the default
                // error message.
                null
            }
            // The view may have been destroyed while the request was suspended; then nothing is
            // drawn.
            if (view == null) return@launch
            if (detail == null) {
                showState(loading = false, error = true)
                ApiErrorHelper.showDefaultError()
            } else {
                showState(loading = false, error = false)
                showDetail(detail)
            }
        }
    }

    /** Each kind of order has its own detail endpoint; lesson-like orders share the lesson one. */
    private suspend fun fetchDetail(orderId: Int): OrderDetail? = when (productType) {
        OrderProductType.spread -> paymentService.getGiftSpreadPaymentDetail(orderId)
        OrderProductType.transferSpread -> paymentService.getTransferSpreadPaymentDetail(orderId)
        else -> paymentService.getLessonOrderDetail(orderId)
    }

    /**
     * Each call made here shows exactly one view: (true, false) the spinner, (false, true) the
     * retry button, (false, false) the content.
     */
    private fun showState(loading: Boolean, error: Boolean) {
        val root = view ?: return
        root.findViewById<View>(R.id.orderDetailLoading).visibility = if (loading) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.orderDetailReload).visibility = if (error) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.orderDetailContent).visibility = if (!loading && !error) View.VISIBLE else View.GONE
    }

    private fun showDetail(detail: OrderDetail) {
        val root = view ?: return
        val itemsContainer = root.findViewById<LinearLayout>(R.id.orderDetailItems)
        // Cleared first so a reload does not append a second set of rows.
        itemsContainer.removeAllViews()
        detail.items.orEmpty().forEach { item ->
            val itemView = layoutInflater.inflate(R.layout.tutor_view_order_detail_item, itemsContainer, false)
            itemView.findViewById<TextView>(R.id.orderItemTitle).text = item.itemTitle ?: ""
            itemView.findViewById<TextView>(R.id.orderItemSubtitle).text = item.itemSubTitle ?: ""
            // The item's fee goes through its string form into the same yuan format as the totals.
            itemView.findViewById<TextView>(R.id.orderItemPrice).text = formatYuan(item.paidFee.toString())
            itemsContainer.addView(itemView)
        }
        root.findViewById<TextView>(R.id.orderDetailId).text = detail.id.toString()
        root.findViewById<TextView>(R.id.orderDetailOriginalPrice).text = formatYuan(detail.originalPrice)
        root.findViewById<TextView>(R.id.orderDetailPaidFee).text = formatYuan(detail.paidFee)
        // A missing payment or a paidTime of 0 leaves the time blank. Any positive millisecond
        // value is printed as date and minute in the device's locale and time zone.
        val paidTime = detail.payment?.paidTime ?: 0L
        root.findViewById<TextView>(R.id.orderDetailPaidTime).text =
                if (paidTime > 0) SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(paidTime)) else ""
        // The payment's fees, one line each ("name: amount"), in the order the server lists them.
        root.findViewById<TextView>(R.id.orderDetailFees).text =
                detail.payment?.fees.orEmpty().entries.joinToString("\n") { "${it.key}: ${it.value}" }
    }

    /**
     * Fills the amount text, unchanged, into the tutor_pay_yuan format string.
     */
    private fun formatYuan(amount: String): String =
            ResourceUtils.getFormattedString(OrderResources.OrderStatusStrings.tutor_pay_yuan, amount)
}
