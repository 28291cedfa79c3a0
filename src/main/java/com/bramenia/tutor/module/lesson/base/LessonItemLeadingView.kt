/*
 * Shows the upper part of a lesson list row. Assigning a LessonListItem builds a LeadingViewModel
 * from it and writes each field into views of the layout inflated in init, so inflation must
 * finish before the first assignment. The title combines formatted labels with the name. The
 * schedule line gets an icon and a highlight only for an ongoing single lesson. Teacher, purchased
 * and difficulty views are refreshed on every assignment. The companion formatSalesSummary builds
 * the styled price text that LessonItemView puts into its own price view.
 */
package com.bramenia.tutor.module.lesson.base

import android.content.Context
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.device.DeviceHelper
import com.bramenia.android.common.text.SpanHelper
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceHelper
import com.bramenia.tutor.infra.legacy.widget.appendIconFont
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.lesson.DifficultRating
import com.bramenia.tutor.model.common.lesson.LessonCategory
import com.bramenia.tutor.module.lesson.base.model.LessonListItem
import com.bramenia.tutor.module.lesson.base.model.SalesSummaryDisplay

/**
 * Course list item - leading.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class LessonItemLeadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    var lessonListItem: LessonListItem? = null
        set(value) {
            field = value
            // The field is stored before this check, so assigning null keeps null but leaves the
            // views showing the previous item's content.
            val cookedLesson = value ?: return
            // isOngoingSingle needs both the single category and isOngoing. The rating is read
            // even when it is NONE, but the star view is then hidden further down.
            val viewModel = cookedLesson.run {
                LeadingViewModel(
                        displayLabels = displayLabels,
                        name = name,
                        hasToppedFlag = DisplayLabel.hasToppedFlag(cookedLesson.displayLabels),
                        isOngoingSingle = category == LessonCategory.single && isOngoing,
                        isMultiple = category == LessonCategory.multiple,
                        subName = subName,
                        episodeCount = episodeCount,
                        teachers = teachers,
                        teamSale = isTeamSale,
                        purchased = isPurchased,
                        hasDifficultRating = difficultRating != DifficultRating.NONE,
                        rating = difficultRating.rating
                )
            }
            // The labels are appended before the name, so they come first in the title, and
            // setFakeBold is chained after both.
            val labels = DisplayLabel.formatLabels(viewModel.displayLabels, 16, 3, 3)
            findViewById<TextView>(R.id.lessonItemTitle).text = SpanHelper.Builder.create()
                    .append(labels)
                    .append(viewModel.name)
                    .setFakeBold()
                    .build()

            findViewById<ImageView>(R.id.recommendFlag).visibility =
                    if (viewModel.hasToppedFlag) View.VISIBLE else View.GONE

            val scheduleBuilder = SpanHelper.Builder.create()
            // Only an ongoing single lesson gets the icon, a gap, and a bold, coloured subName.
            // Every other item shows subName as plain text.
            if (viewModel.isOngoingSingle) {
                scheduleBuilder.appendIconFont(ResourceHelper.getString(R.string.tutor_icon_microphone))
                scheduleBuilder.appendGap(3, true)
                scheduleBuilder.append(viewModel.subName)
                scheduleBuilder.setBold()
                scheduleBuilder.setForegroundColor(ResourceHelper.getColor(R.color.tutor_color_std_C015))
            } else {
                scheduleBuilder.append(viewModel.subName)
            }
            findViewById<TextView>(R.id.lessonItemSchedule).text = scheduleBuilder.build()

            // The container is cleared first so that assigning again, for example on a reused row,
            // rebuilds the teacher views instead of adding more to the old ones.
            findViewById<LinearLayout>(R.id.teacherInfoContainer).removeAllViews()
            addTeacherInfoViews(findViewById<LinearLayout>(R.id.teacherInfoContainer),
                    viewModel.teachers,
                    viewModel.teamSale)

            findViewById<ImageView>(R.id.lessonItemPurchased).visibility =
                    if (viewModel.purchased) View.VISIBLE else View.GONE

            // The rating is set even when the star is about to be hidden, so the view never keeps
            // a stale value.
            findViewById<RatingStarView>(R.id.difficultRatingStar).rating = viewModel.rating
            findViewById<RatingStarView>(R.id.difficultRatingStar).visibility =
                    if (viewModel.hasDifficultRating) View.VISIBLE else View.GONE
        }

    /**
     * This adds the layout to this view; every findViewById in the setter depends on it.
     */
    init {
        View.inflate(context, R.layout.tutor_view_lesson_list_item_leading, this)
    }

    companion object {

        /**
         * Sizes are dp values turned into pixels with the display density and truncated. On a
         * normal screen at density 2, the "¥" is 28 px, the space 8 px and the digits 30 px. A
         * small screen uses 10/2/11 dp instead. Prices are cut to whole numbers by toInt(), so
         * 99.9 shows as 99.
         */
        fun formatSalesSummary(salesSummary: SalesSummaryDisplay): CharSequence {
            val spanBuilder = SpanHelper.Builder.create()
            // A struck-through, grey original price appears only when originalPrice is above 0. A
            // zero or negative value leaves just the current price.
            if (salesSummary.originalPrice > 0) {
                spanBuilder.append("¥")
                        .setTextSize((ApplicationHelper.getInstance().resources.displayMetrics.density
                                * (if (DeviceHelper.isSmallScreen()) 10f else 14f)).toInt())
                        .appendSpace((ApplicationHelper.getInstance().resources.displayMetrics.density
                                * (if (DeviceHelper.isSmallScreen()) 2f else 4f)).toInt())
                        .append(salesSummary.originalPrice.toInt().toString())
                        .setTextSize((ApplicationHelper.getInstance().resources.displayMetrics.density
                                * (if (DeviceHelper.isSmallScreen()) 11f else 15f)).toInt())
                        .setBold()
                        .addSpan(StrikethroughSpan())
                        .setForegroundColor(ResourceHelper.getColor(R.color.tutor_color_std_C007))
                        .appendGap(5, true)
            }
            // The current price always appears, even when it is 0.
            spanBuilder.append("¥")
                    .setTextSize((ApplicationHelper.getInstance().resources.displayMetrics.density
                            * (if (DeviceHelper.isSmallScreen()) 10f else 14f)).toInt())
                    .appendSpace((ApplicationHelper.getInstance().resources.displayMetrics.density
                            * (if (DeviceHelper.isSmallScreen()) 2f else 4f)).toInt())
                    .append(salesSummary.price.toInt().toString())
                    .setTextSize((ApplicationHelper.getInstance().resources.displayMetrics.density
                            * (if (DeviceHelper.isSmallScreen()) 11f else 15f)).toInt())
            // Only soldOut and stopSale append a status text. Any other state ends the text right
            // after the price. In soldOut, the bold and grey calls are chained before the gap,
            // right after the price segment. In stopSale, they are chained after the status text
            // instead.
            when (salesSummary.saleState) {
                SalesSummaryDisplay.SaleState.soldOut -> {
                    spanBuilder.setBold()
                            .setForegroundColor(ResourceHelper.getColor(R.color.tutor_color_std_C007))
                            .appendGap(5, true)
                            .append("已报满")
                            .setTextSize((ApplicationHelper.getInstance().resources.displayMetrics.density
                                    * (if (DeviceHelper.isSmallScreen()) 11f else 15f)).toInt())
                            .setForegroundColor(ResourceHelper.getColor(R.color.tutor_color_std_C015))
                }
                SalesSummaryDisplay.SaleState.stopSale -> {
                    spanBuilder.appendGap(5, true)
                            .append("报名结束")
                            .setTextSize((ApplicationHelper.getInstance().resources.displayMetrics.density
                                    * (if (DeviceHelper.isSmallScreen()) 11f else 15f)).toInt())
                            .setBold()
                            .setForegroundColor(ResourceHelper.getColor(R.color.tutor_color_std_C007))
                }
            }
            // The result is a CharSequence with spans, intended for a TextView such as the price
            // view in LessonItemView.
            return spanBuilder.build()
        }
    }
}
