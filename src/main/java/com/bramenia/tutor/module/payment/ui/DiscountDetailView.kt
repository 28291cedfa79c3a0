/*
 * Builds and shows the discount and cashback breakdown for a payment. createViewData turns a
 * DiscountDetail into a DiscountDetailViewObject: it pairs positive per-item discounts with their
 * lesson order items, lists positive cashback orders, and maps each row through
 * DiscountDetailMapper. bind then sets summary visibility and text, adds one
 * DiscountDetailItemView per row to the matching container, and caps the scroll area's height.
 * createViewData does not touch the view's children, so its result can go straight to bind.
 */
package com.bramenia.tutor.module.payment.ui

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.model.common.payment.orderitem.LessonOpenOrderItem
import com.bramenia.tutor.module.payment.PaymentIds
import com.bramenia.tutor.module.payment.model.DiscountDetail
import com.bramenia.tutor.module.payment.model.DiscountDetailItem

class DiscountDetailView(context: Context) : LinearLayout(context) {
    data class DiscountDetailViewObject(
        val subtitleVisible: Boolean,
        val discountVisible: Boolean,
        val discountSummary: String,
        val discountItems: List<DiscountDetailItemView.DiscountDetailItemViewObject>,
        val cashBackVisible: Boolean,
        val cashBackSummary: String,
        val cashBackItems: List<DiscountDetailItemView.DiscountDetailItemViewObject>,
        val scrollViewMaxHeight: Int
    )

    init {
        inflate(context, PaymentIds.LayoutIds.tutor_view_discount_detail, this)
    }

    /**
     * A null view object leaves the view as it is. Rows are appended with addView, so each call
     * adds to whatever rows earlier calls left in the containers.
     */
    fun bind(discountDetailViewVo: DiscountDetailViewObject?) {
        discountDetailViewVo?.let {
            subtitle.visibility = if (it.subtitleVisible) View.VISIBLE else View.GONE
            discountSummaryView.visibility = if (it.discountVisible) View.VISIBLE else View.GONE
            discountSummaryView.text = it.discountSummary
            it.discountItems.forEach { item ->
                val discountDetailItemView = DiscountDetailItemView(context).apply {
                    bind(item)
                }
                discountItemContainerView.addView(discountDetailItemView)
            }
            cashbackSummaryView.visibility = if (it.cashBackVisible) View.VISIBLE else View.GONE
            cashbackSummaryView.text = it.cashBackSummary
            it.cashBackItems.forEach { item ->
                val discountDetailItemView = DiscountDetailItemView(context).apply {
                    bind(item)
                }
                cashbackItemContainerView.addView(discountDetailItemView)
            }

            // Cap the scroll view height once it has been measured
            val scrollView = findViewById<ScrollView>(PaymentIds.ViewIds.scrollView)
            // Zero width and height mean the scroll view has not been laid out yet, so the cap
            // waits for a global layout that gives it a size. The listener then removes itself, so
            // the check runs once.
            if (scrollView.width <= 0 && scrollView.height <= 0) {
                scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (scrollView.width > 0 || scrollView.height > 0) {
                            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // The cap only shrinks. With a 420 px cap, a 600 px list gets
                            // MATCH_PARENT width by 420 px height, while a 300 px list keeps its
                            // own height.
                            if (scrollView.height > it.scrollViewMaxHeight) {
                                findViewById<ScrollView>(PaymentIds.ViewIds.scrollView).layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, it.scrollViewMaxHeight)
                            }
                        }
                    }
                });
            } else {
                // The view is already measured, so the same cap rule is applied right away.
                if (scrollView.height > it.scrollViewMaxHeight) {
                    findViewById<ScrollView>(PaymentIds.ViewIds.scrollView).layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, it.scrollViewMaxHeight)
                }
            }
        }
    }

    /**
     * These are declared after init, so the lookups run on the inflated layout.
     */
    private val subtitle = findViewById<TextView>(PaymentIds.ViewIds.subTitle)
    private val discountSummaryView = findViewById<TextView>(PaymentIds.ViewIds.discountSummaryView)
    private val discountItemContainerView = findViewById<LinearLayout>(PaymentIds.ViewIds.discountItemContainer)
    private val cashbackSummaryView = findViewById<TextView>(PaymentIds.ViewIds.cashbackSummaryView)
    private val cashbackItemContainerView = findViewById<LinearLayout>(PaymentIds.ViewIds.cashBackItemContainer)

    fun createViewData(discountDetail: DiscountDetail): DiscountDetailViewObject? {
        // Without order items there is nothing to match discounts against, so no view object is
        // produced and bind would then do nothing.
        val items = discountDetail.orderItems ?: return null
        // Amounts are strings, and unparsable ones count as 0.0. The sum covers every cash lesson
        // order, including those the positive-amount filter below leaves out of the list.
        val totalCashBack = discountDetail.cashLessonOrders?.sumOf { it.discountAmount.toDoubleOrNull() ?: 0.0 } ?: 0.0
        val discountItems = mutableListOf<DiscountDetailItemView.DiscountDetailItemViewObject>()
        val cashBackItems = mutableListOf<DiscountDetailItemView.DiscountDetailItemViewObject>()
        // Keys are order item ids as strings, matched against orderItemId.toString(). For example,
        // {"12": "5.00", "13": "0"} yields at most one row, for item 12, and only if that item is
        // a LessonOpenOrderItem.
        discountDetail.orderItemId2Discount?.let { itemId2DiscountMap ->
            itemId2DiscountMap
                    .filter { isPositiveAmount(it.value) }
                    .forEach { entry ->
                items.firstOrNull {
                    it.orderItemId.toString() == entry.key
                }?.let {
                    if (it is LessonOpenOrderItem) {
                        // A missing lesson name becomes an empty string.
                        DiscountDetailItem(it.lesson?.name ?: "", it.price, entry.value, false)

                    } else {
                        // Order items of other types get no row even when their discount is
                        // positive.
                        null
                    }
                }?.let {
                    discountItems += DiscountDetailMapper.toViewObject(it)
                }
            }
        }

        discountDetail.cashLessonOrders?.filter { isPositiveAmount(it.discountAmount) }
                ?.forEach { cashLessonOrder ->
            cashBackItems += DiscountDetailMapper.toViewObject(DiscountDetailItem(cashLessonOrder.lessonName,
                    cashLessonOrder.lessonPrice, isCashBack = true, cashBack = cashLessonOrder.discountAmount))
        }
        // This is 210 dp converted to pixels; at density 2.0 it is 420.
        val maxHeight = (210f * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        // Arguments follow the constructor order. The subtitle shows only when there is at least
        // one cashback row, and the discount summary only when there is at least one discount row.
        // The discount summary uses totalDiscount as given, not a sum of the rows.
        return DiscountDetailViewObject(cashBackItems.isNotEmpty(), discountItems.isNotEmpty(),
                ResourceUtils.getFormattedString(PaymentIds.StringIds.tutor_discount_summary, discountDetail.totalDiscount),
                discountItems.toList(),
                cashBackItems.isNotEmpty(),
                ResourceUtils.getFormattedString(PaymentIds.StringIds.tutor_cash_back_summary, totalCashBack),
                cashBackItems.toList(), maxHeight)
    }

    /**
     * Unparsable, zero and negative strings such as "abc", "0" and "-1.5" all count as not
     * positive.
     */
    private fun isPositiveAmount(value: String) = (value.toDoubleOrNull() ?: 0.0) > 0

}
