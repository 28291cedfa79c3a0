/*
 * Shows one lesson row of an order. The constructor inflates a merge layout into this
 * ConstraintLayout, and bind fills the name, sub-name, price and status badge from a
 * LessonOrderItem. A non-null click listener makes the row pressable and shows the arrow; a null
 * one gives a plain white background and hides the arrow. The companion inflate builds the view
 * from a separate layout whose root must be a CourseItemView.
 */
package com.bramenia.tutor.module.order.v2.ui

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.vallenix.tutor.infra.text.LineHeightTextView
import com.bramenia.android.common.helper2.inflate
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.order.OrderResources
import com.bramenia.tutor.module.order.v2.model.LessonOrderItem
import com.bramenia.tutor.module.order.v2.model.LessonStatus

class CourseItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Inflating a merge layout puts its children directly under this view, which is where the
     * findViewById calls in bind look for them.
     */
    init {
        inflate(context, OrderResources.layout.tutor_view_order_detail_course_info_item_v2_merge, this)
    }

    fun bind(lessonOrderItem: LessonOrderItem, listener: View.OnClickListener? = null) {
        findViewById<LineHeightTextView>(OrderResources.id.episodeTitle).text = lessonOrderItem.lesson?.name
        findViewById<LineHeightTextView>(OrderResources.id.episodeTime).text = lessonOrderItem.lesson?.subName

        // originalPrice is parsed as a BigDecimal, and text that does not parse is shown as 0.
        findViewById<FakeBoldTextView>(OrderResources.id.price).text = ResourceUtils.getString(
                OrderResources.string.tutor_pay_yuan,
                lessonOrderItem.originalPrice.toBigDecimalOrNull() ?: 0)

        // The badge text, color and visibility all depend on lessonOrderStatus. REFUNDED uses the
        // D8D8D8 color and APPLY_CANCEL uses 67B9FF. Any other status hides the badge, so its
        // "new" text is set but never seen.
        findViewById<LineHeightTextView>(OrderResources.id.iconRefunded).run {
            setText(when (lessonOrderItem.lessonOrderStatus) {
                LessonStatus.REFUNDED -> OrderResources.string.tutor_order_lesson_status_refunded
                LessonStatus.APPLY_CANCEL -> OrderResources.string.tutor_order_lesson_status_apply_cancel
                else -> OrderResources.string.tutor_order_lesson_status_new
            })
            setBackgroundColor(when (lessonOrderItem.lessonOrderStatus) {
                LessonStatus.APPLY_CANCEL -> ResourceUtils.getColor(OrderResources.color.tutor_color_67B9FF)
                else -> ResourceUtils.getColor(OrderResources.color.tutor_color_D8D8D8)
            })
            visibility = when (lessonOrderItem.lessonOrderStatus) {
                LessonStatus.REFUNDED, LessonStatus.APPLY_CANCEL -> View.VISIBLE
                else -> View.GONE
            }
        }

        setBackgroundResource(if (listener != null) OrderResources.drawable.tutor_selector_normal_white_pressed_f3f4f5
                else OrderResources.color.tutor_color_std_white)

        // The sub-name is forced onto one line, with an ellipsis at the end when it is too long.
        findViewById<LineHeightTextView>(OrderResources.id.episodeTime).run {
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
        findViewById<ImageView>(OrderResources.id.arrow).visibility = if (listener != null) View.VISIBLE else View.GONE
        setOnClickListener(listener)
    }

    companion object {

        fun inflate(parentView: ViewGroup): CourseItemView {
            // The cast throws ClassCastException if the inflated layout's root is not a
            // CourseItemView.
            return parentView.inflate(OrderResources.layout.tutor_view_order_detail_course_info_item_v2) as CourseItemView
        }
    }
}
