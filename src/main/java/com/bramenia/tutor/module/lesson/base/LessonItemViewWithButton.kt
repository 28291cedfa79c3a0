/*
 * Shows a lesson row with a leading view, a sold-status text, a price and an action button.
 * Setting lessonListItem to a non-null value passes it to the leading view and fills the status
 * and price texts from SalesSummaryHelper. Each of those texts is hidden when blank. Setting null
 * leaves the previous content on screen.
 */
package com.bramenia.tutor.module.lesson.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updatePadding
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.infra.widget.business.LessonItemLeadingView
import com.bramenia.tutor.infra.widget.business.helper.SalesSummaryHelper
import com.bramenia.tutor.model.common.lesson.LessonListItem

class LessonItemViewWithButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val button: TextView

    init {
        inflate(context, R.layout.tutor_view_lesson_list_item_with_button, this)
        // Top padding of 4 dp converted to px; with a density of 3 this is 12 px.
        ApplicationHelper.getInstance().resources.displayMetrics.density.also {
            updatePadding(top = (4 * it).toInt())
        }
        // Clipping is disabled so children can draw outside the padded bounds.
        clipChildren = false
        clipToPadding = false
        button = findViewById<PressableTextView>(R.id.buttonView)
    }

    var lessonListItem: LessonListItem? = null
        set(value) {
            field = value
            if (value != null) {
                bindLessonItem()
            }
        }

    private fun bindLessonItem() {
        // Reads the property into a local, so the rest of the binding uses one stable non-null
        // value.
        val lessonListItem = lessonListItem ?: return
        findViewById<LessonItemLeadingView>(R.id.lessonItemLeadingView).lessonListItem =
            lessonListItem
        bindSoldStatus(lessonListItem)
        bindPrice(lessonListItem)
    }

    private fun bindSoldStatus(lessonListItem: LessonListItem) {
        findViewById<TextView>(R.id.lessonItemSoldStatus).text =
            SalesSummaryHelper.getSummaryText(lessonListItem)
        updateVisibility(findViewById(R.id.lessonItemSoldStatus))
    }

    private fun bindPrice(lessonListItem: LessonListItem) {
        findViewById<FakeBoldTextView>(R.id.lessonItemPrice).text = LessonItemLeadingView
            .formatSalesSummary(SalesSummaryHelper.buildSummary(lessonListItem))
        updateVisibility(findViewById(R.id.lessonItemPrice))
    }

    private fun updateVisibility(view: TextView) {
        // Blank includes whitespace-only text, so such a label is set to GONE and takes no space.
        view.visibility = if (view.text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
