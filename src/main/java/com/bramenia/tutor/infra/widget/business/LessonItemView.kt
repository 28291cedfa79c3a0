/*
 * Renders a full lesson list row. Setting lessonListItem passes the item to the embedded
 * LessonItemLeadingView for title, schedule and teachers, then fills the sold status and price.
 * The price reuses LessonItemLeadingView.formatSalesSummary on a summary from SalesSummaryHelper.
 * An extra-price view model then decides whether a price description is shown and in which color.
 */
package com.bramenia.tutor.infra.widget.business

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.widget.business.helper.SalesSummaryHelper
import com.bramenia.tutor.model.common.lesson.LessonListItem

class LessonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, BusinessResources.LayoutRes.tutor_view_lesson_list_item, this)
        // Only the top padding is replaced, set to 4 dp and truncated to whole pixels (4 dp at
        // density 2.75 gives 11 px). Turning off child and padding clipping lets children draw
        // into that padding and past the view's bounds.
        setPadding(paddingLeft, 4.dpToIntPx, paddingRight, paddingBottom)
        clipChildren = false
        clipToPadding = false
    }

    /**
     * As with the leading view, assigning null leaves the last bound content in place.
     */
    var lessonListItem: LessonListItem? = null
        set(value) {
            field = value
            if (value != null) {
                bindItem(value)
            }
        }

    private fun bindItem(item: LessonListItem) {
        findViewById<LessonItemLeadingView>(BusinessResources.IdRes.lessonItemLeadingView).lessonListItem = item
        bindSoldStatus(item)
        bindPrice(item)
    }

    private fun bindSoldStatus(item: LessonListItem) {
        findViewById<TextView>(BusinessResources.IdRes.lessonItemSoldStatus).text =
                SalesSummaryHelper.getSummaryText(item)
    }

    private fun bindPrice(item: LessonListItem) {
        findViewById<FakeBoldTextView>(BusinessResources.IdRes.lessonItemPrice).text = LessonItemLeadingView
                .formatSalesSummary(SalesSummaryHelper.buildSummary(item))
        bindPriceDescription(item.toExtraPriceViewModel())
    }

    private fun bindPriceDescription(viewModel: LessonItemExtraPriceViewModel) {
        // The whole description container is hidden when there is no description. Otherwise the
        // text is orange while notStopSaleAndHasLeft holds, and gray in every other case.
        if (viewModel.showPriceDesc) {
            findViewById<FrameLayout>(BusinessResources.IdRes.priceDescriptionContainer).visibility = View.VISIBLE
            findViewById<TextView>(BusinessResources.IdRes.lessonItemPriceDescription).apply {
                text = viewModel.priceDesc
                if (viewModel.notStopSaleAndHasLeft) {
                    setTextColor(ResourceUtils.getColor(BusinessResources.ColorRes.tutor_color_std_Orange_01))
                } else {
                    setTextColor(ResourceUtils.getColor(BusinessResources.ColorRes.tutor_color_std_Gray_07))
                }
            }
        } else {
            findViewById<FrameLayout>(BusinessResources.IdRes.priceDescriptionContainer).visibility = View.GONE
        }
    }
}

// Converts a dp value to whole pixels using the application's display density.
private val Int.dpToIntPx: Int
    get() = (this * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
