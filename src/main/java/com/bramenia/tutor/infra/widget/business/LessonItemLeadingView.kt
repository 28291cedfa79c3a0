/*
 * Renders the leading part of a lesson list row from a LessonListItem. Assigning lessonListItem
 * converts it to a view model, which then feeds the title, schedule, teacher list, purchased mark
 * and difficulty rating in turn. The companion's formatSalesSummary builds the styled price line
 * from a SalesSummaryDisplay and is also called by LessonItemView. Sizes there are chosen by
 * isNarrowScreen and converted to pixels with the file-private dpToIntPx.
 */
package com.bramenia.tutor.infra.widget.business

import android.content.Context
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.helper2.isNarrowScreen
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.legacy.widget.LegacySpanHelper
import com.bramenia.tutor.infra.widget.business.helper.TeacherListRenderer
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.model.common.lesson.SalesSummaryDisplay

class LessonItemLeadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, BusinessResources.LayoutRes.tutor_view_lesson_list_item_leading, this)
    }

    /**
     * Assigning null leaves whatever the views last showed, because only non-null values trigger
     * binding.
     */
    var lessonListItem: LessonListItem? = null
        set(value) {
            field = value
            if (value != null) {
                bindLessonItem()
            }
        }

    private fun bindLessonItem() {
        val item = lessonListItem ?: return
        // If the item yields no view model, binding stops here and every child view keeps its
        // previous content.
        val viewModel = item.toViewModel() ?: return
        bindTitle(viewModel)
        bindSchedule(viewModel)
        bindTeacherInfo(viewModel)
        bindPurchased(viewModel)
        bindRating(viewModel)
    }

    private fun bindTitle(viewModel: LessonListItemViewModel) {
        // The formatted display labels are placed ahead of the title, and the whole combined text
        // is set bold.
        findViewById<TextView>(BusinessResources.IdRes.lessonItemTitle).text = SpannableBuilder.create()
                .append(DisplayLabel.formatLabels(viewModel.displayLabels, 16, 3, 3))
                .append(viewModel.title)
                .setBold()
                .text
        findViewById<ImageView>(BusinessResources.IdRes.recommendFlag).visibility = if (viewModel.showRecommendFlag) View.VISIBLE else View.GONE
    }

    private fun bindSchedule(viewModel: LessonListItemViewModel) {
        val textView = findViewById<TextView>(BusinessResources.IdRes.lessonItemSchedule)
        val builder = SpannableBuilder.create()
        // An ongoing single lesson gets a microphone icon glyph and a three-unit gap before the
        // subtitle; selectAll then colors the icon and the subtitle orange together.
        if (viewModel.isSingleLessonOnGoing) {
            LegacySpanHelper.appendIcon(builder, ResourceUtils.getString(BusinessResources.StringRes.tutor_icon_microphone))
            builder.appendSpace(3, true)
            builder.append(viewModel.subtitle)
            builder.selectAll()
                    .setColor(ResourceUtils.getColor(BusinessResources.ColorRes.tutor_color_std_Orange_01))
        } else {
            builder.append(viewModel.subtitle)
        }
        textView.text = builder.text
    }

    private fun bindTeacherInfo(viewModel: LessonListItemViewModel) {
        val container = findViewById<LinearLayout>(BusinessResources.IdRes.teacherInfoContainer)
        // Clearing the container first keeps teacher rows from piling up when the same view is
        // bound again, for example when it is reused in a list.
        container.removeAllViews()
        TeacherListRenderer.addTeachers(findViewById(BusinessResources.IdRes.teacherInfoContainer), viewModel.teachers, viewModel.isTeamSale)
    }

    private fun bindPurchased(viewModel: LessonListItemViewModel) {
        findViewById<ImageView>(BusinessResources.IdRes.lessonItemPurchased).visibility = if (viewModel.isPurchased) View.VISIBLE else View.GONE
    }

    private fun bindRating(viewModel: LessonListItemViewModel) {
        findViewById<RatingStarView>(BusinessResources.IdRes.difficultRatingStar).setRating(viewModel.ratingStarCount)
        findViewById<RatingStarView>(BusinessResources.IdRes.difficultRatingStar).visibility = if (viewModel.showRating) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Builds the price text from a sales summary: an optional struck-through original price,
         * then the current price, then a suffix that depends on the sale state. Prices are
         * truncated to whole numbers, so 99.9 shows as "99". Narrow screens use smaller sizes: the
         * currency sign is 10 dp instead of 14, the number 11 dp instead of 15, and the gap
         * between them 2 dp instead of 4.
         */
        fun formatSalesSummary(salesSummary: SalesSummaryDisplay) : CharSequence {
            val spanBuilder = SpannableBuilder.create()
            // The original price appears only when it is positive. At this point the builder holds
            // only this segment, so selectAll strikes through and grays just the original price.
            if (salesSummary.originalPrice > 0) {
                spanBuilder.append("¥")
                        .setAbsoluteSize((if (isNarrowScreen()) 10 else 14).dpToIntPx)
                        .appendSpace((if (isNarrowScreen()) 2 else 4).dpToIntPx)
                        .append(salesSummary.originalPrice.toInt().toString())
                        .setAbsoluteSize((if (isNarrowScreen()) 11 else 15).dpToIntPx)
                        .selectAll()
                        .setSpan(StrikethroughSpan())
                        .setColor(ResourceUtils.getColor(BusinessResources.ColorRes.tutor_color_std_Gray_07))
                        .appendSpace(5, true)
            }
            spanBuilder.append("¥")
                    .setAbsoluteSize((if (isNarrowScreen()) 10 else 14).dpToIntPx)
                    .appendSpace((if (isNarrowScreen()) 2 else 4).dpToIntPx)
                    .append(salesSummary.price.toInt().toString())
                    .setAbsoluteSize((if (isNarrowScreen()) 11 else 15).dpToIntPx)
            // Only the two states below add a suffix or change colors; any other state leaves the
            // current price in the default text color.
            when (salesSummary.saleState) {
                // Here the fixed label is appended before selectAll runs, so the whole line,
                // prices and label alike, turns gray.
                SalesSummaryDisplay.SaleState.stopSale -> {
                    spanBuilder.appendSpace(5, true)
                            .append("报名结束")
                            .setAbsoluteSize((if (isNarrowScreen()) 11 else 15).dpToIntPx)
                            .selectAll()
                            .setColor(ResourceUtils.getColor(BusinessResources.ColorRes.tutor_color_std_Gray_07))
                }
                // Here selectAll grays the prices before the fixed label is appended, so the label
                // keeps its own orange color.
                SalesSummaryDisplay.SaleState.soldOut -> {
                    spanBuilder.selectAll()
                            .setColor(ResourceUtils.getColor(BusinessResources.ColorRes.tutor_color_std_Gray_07))
                            .appendSpace(5, true)
                            .append("已报满")
                            .setAbsoluteSize((if (isNarrowScreen()) 11 else 15).dpToIntPx)
                            .setColor(ResourceUtils.getColor(BusinessResources.ColorRes.tutor_color_std_Orange_01))
                }
                else -> {
                    // do nothing
                }
            }
            return spanBuilder.text
        }
    }
}

// Converts a dp value to whole pixels using the application's display density.
private val Int.dpToIntPx: Int
    get() = (this * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
