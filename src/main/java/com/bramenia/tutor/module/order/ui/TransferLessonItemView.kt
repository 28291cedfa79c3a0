/*
 * List row for a lesson offered as a transfer target. Assigning lessonListItem binds the leading
 * view, the sales summary, the price and the select mark. setChecked only toggles the mark's
 * selected state, so the caller tracks which row is checked. Because the mark is hidden for
 * sold-out lessons, a checked state on such a row is not visible.
 */
package com.bramenia.tutor.module.order.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.infra.legacy.padding.setTopPadding
import com.bramenia.tutor.infra.widget.business.LessonItemLeadingView
import com.bramenia.tutor.infra.widget.business.helper.SalesSummaryHelper
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.model.common.product.SoldStatus
import com.bramenia.tutor.module.order.R

class TransferLessonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var lessonListItem: LessonListItem? = null
        set(value) {
            field = value
            value?.let {
                bindItem()
            }
        }

    init {
        View.inflate(context, R.layout.tutor_view_transfer_lesson_list_item, this)
        // The 4dp top padding, together with turning off child and padding clipping, lets children
        // draw outside their own bounds.
        setTopPadding(ScreenUtils.dp2px(4.0f))
        clipChildren = false
        clipToPadding = false
    }

    private fun bindItem() {
        lessonListItem?.let {
            findViewById<LessonItemLeadingView>(R.id.lessonItemLeadingView).lessonListItem = it
            bindSoldStatus(it)
            bindPrice(it)
        }
    }

    private fun bindSoldStatus(item: LessonListItem) {
        findViewById<TextView>(R.id.lessonItemSoldStatus).text = SalesSummaryHelper.getSummaryText(item)

        //设置选择
        val soldStatus = SoldStatus(item.product)
        findViewById<ImageView>(R.id.transferLessonSelectMark).let {
            // A sold-out lesson gets no select mark; any other sold status shows it.
            it.visibility = if (soldStatus.isSoldOut) View.GONE else View.VISIBLE
        }

    }

    private fun bindPrice(item: LessonListItem) {
        findViewById<FakeBoldTextView>(R.id.lessonItemPrice)
            .text = LessonItemLeadingView.formatSalesSummary(SalesSummaryHelper.buildSummary(item))
    }

    fun setChecked(checked: Boolean) {
        // This works on the mark's selected state, separate from its visibility, and can be called
        // before or after lessonListItem is set.
        findViewById<ImageView>(R.id.transferLessonSelectMark).isSelected = checked
    }
}
