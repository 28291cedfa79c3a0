/*
 * Shows a full lesson list row by wrapping a LessonItemLeadingView. Assigning a LessonListItem
 * passes it to the leading view, then fills the sold-status text and the price built by
 * LessonItemLeadingView.formatSalesSummary. It also sets an optional price description whose
 * colour depends on the product's sale state.
 */
package com.bramenia.tutor.module.lesson.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceHelper
import com.bramenia.tutor.model.common.product.SoldStatus
import com.bramenia.tutor.module.lesson.base.model.LessonListItem

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class LessonItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    init {
        FrameLayout.inflate(context, R.layout.tutor_view_lesson_list_item, this)

        // The top padding is forced to 4 dp (12 px at density 3) and the other sides are kept.
        // Turning off clipping lets children draw outside the bounds and padding.
        setPadding(paddingLeft,
                (ApplicationHelper.getInstance().resources.displayMetrics.density * 4f).toInt(),
                paddingRight, paddingBottom)
        clipChildren = false
        clipToPadding = false
    }

    var lessonListItem: LessonListItem? = null
        set(value) {
            field = value
            // As in the leading view, assigning null stores null but leaves the previous content
            // visible.
            val cookedLessonListItem = value ?: return

            findViewById<LessonItemLeadingView>(R.id.lessonItemLeadingView).lessonListItem = cookedLessonListItem

            findViewById<TextView>(R.id.lessonItemSoldStatus).text = SoldStatusText.format(cookedLessonListItem)
            findViewById<FakeBoldTextView>(R.id.lessonItemPrice).text =
                    LessonItemLeadingView.formatSalesSummary(SoldStatusText.toSalesSummary(cookedLessonListItem))

            // The description is shown only when it is non-null and non-empty. It is highlighted
            // unless the product is after sale or sold out, in which case it turns grey (C007)
            // instead of C015.
            val priceDescriptionState = PriceDescriptionState(
                    visible = !cookedLessonListItem.lessonPriceDescription.isNullOrEmpty(),
                    text = cookedLessonListItem.lessonPriceDescription,
                    highlighted = !SoldStatus(cookedLessonListItem.product).let { it.isAfterSale || it.isSoldOut }
            )
            if (priceDescriptionState.visible) {
                findViewById<FrameLayout>(R.id.priceDescriptionContainer).visibility = View.VISIBLE
                findViewById<TextView>(R.id.lessonItemPriceDescription).apply {
                    text = priceDescriptionState.text
                    if (!priceDescriptionState.highlighted) {
                        setTextColor(ResourceHelper.getColor(R.color.tutor_color_std_C007))
                    } else {
                        setTextColor(ResourceHelper.getColor(R.color.tutor_color_std_C015))
                    }
                }
            } else {
                // The whole container is hidden, not just the text, when there is no description.
                findViewById<FrameLayout>(R.id.priceDescriptionContainer).visibility = View.GONE
            }
        }
}
