/*
 * View that inflates a lesson-group item layout into itself and then fills its sold-status line
 * from a LessonGroupListItem. bindSoldStatus wraps the item's product in SoldStatus, picks a
 * sign-up count and a sale-time message by sale phase, and joins the non-blank ones.
 */
package com.bramenia.tutor.module.lessonlist.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bramenia.tutor.model.common.product.SoldStatus
import com.bramenia.tutor.module.lesson.base.model.LessonGroupListItem
import com.bramenia.tutor.module.lessonlist.R

class LessonGroupItemViewWithBox @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.tutor_view_lesson_group_list_item_with_box, this)
        clipChildren = false
        clipToPadding = false
    }

    fun bindSoldStatus(item: LessonGroupListItem) {
        val soldStatus = SoldStatus(item.product)
        var soldCountMsg = ""
        var statusMsg = ""

        if (soldStatus.isBeforeSale) {
            statusMsg = soldStatus.formatStartSaleTime()
        } else if (soldStatus.isInSale) {
            // A zero count is hidden during the sale, but after the sale the count shows even at
            // zero.
            if (soldStatus.soldAmount > 0) {
                soldCountMsg = "${soldStatus.soldAmount}人报名"
            }
            // Any nonzero remaining amount, negative included, still shows the end-sale time.
            if (soldStatus.remainAmount != 0) {
                statusMsg = soldStatus.formatEndSaleTime()
            }
        } else if (soldStatus.isAfterSale) {
            soldCountMsg = "${soldStatus.soldAmount}人报名"
        }

        // Blank entries are dropped first, so an in-sale item with 0 sold shows only its time,
        // with no stray comma.
        val msgList = listOf(soldCountMsg, statusMsg)
        findViewById<TextView>(R.id.lessonGroupSoldStatus).text =
                msgList.filter { it.isNotBlank() }.joinToString(", ")
    }
}
