/*
 * Builds the view tree for a lesson outline. Each NewSection becomes an inflated section layout
 * with an optional title. Each SubSection in it adds one row per schedule item, and only the first
 * of those rows shows the ordinal label. A row can have an expand area that shows or hides a
 * detail container. That detail is filled when the row is built, either with highlight texts or
 * with nested sub-section entries. A section is added to its container only after all of its rows
 * are built.
 */
package com.bramenia.tutor.module.lessonoverview.tracking

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.helper2.inflate
import com.bramenia.android.common.helper2.setLeftMargin
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.text.span.BaselineShiftSpan
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.widget.pressable.PressableFrameLayout
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.lesson.HighLightSchedule
import com.bramenia.tutor.model.common.lesson.NewSection
import com.bramenia.tutor.model.common.lesson.OrdinalType
import com.bramenia.tutor.model.common.lesson.SubSection
import com.bramenia.tutor.module.lessonoverview.LessonOverviewRes

object OutlineHelper {

    /**
     * A null list adds nothing. The container is never cleared here, so calling this twice adds
     * the sections twice.
     */
    fun addSections(sections: List<NewSection>?, container: ViewGroup) {
        sections?.forEach { section ->
            addSection(section, container)
        }
    }

    fun addSection(section: NewSection, container: ViewGroup) {
        val sectionView = container.inflate(LessonOverviewRes.layout.tutor_view_outline_section) as LinearLayout
        if (!TextUtils.isEmpty(section.title)) {
            val titleTextView = sectionView.inflate(LessonOverviewRes.layout.tutor_view_outline_section_title) as TextView
            titleTextView.text = section.title
            sectionView.addView(titleTextView)
        }

        section.subSections?.forEach {
            val ordinal = it.ordinal
            // Builds the label once per sub section: the prefix, then the zero-based ordinal plus
            // one, then the suffix. The spans set size 19, a baseline shift of 4 and bold. For
            // example, ordinal 0 shows as " 1 " between the prefix and the suffix.
            val ordinalString = SpannableBuilder.create()
                .append(section.ordinalType.prefix)
                .append(" ${ordinal?.inc()} ")
                .setAbsoluteSize(19, true)
                .setSpan(BaselineShiftSpan(4))
                .setBold()
                .append(section.ordinalType.suffix)
                .getText()
            val resources = ApplicationHelper.getInstance().resources
            // The DEFAULT ordinal type gets a 30dp title indent and any other type gets 67dp. Both
            // are converted with the screen density, so a density of 2.0 gives 60px or 134px.
            val leftMarginPx = if (section.ordinalType == OrdinalType.DEFAULT) (30 * resources.displayMetrics.density).toInt() else (67 * resources.displayMetrics.density).toInt()

            // The index starts again at 0 for each sub section, so the first row of every sub
            // section shows its ordinal.
            it.items?.forEachIndexed { index, schedule ->
                val itemView = sectionView.inflate(LessonOverviewRes.layout.tutor_view_lesson_outline_item)
                val itemTitleString = SpannableBuilder.create()
                    .append(DisplayLabel.formatLabels(schedule.displayLabels))
                    .append(schedule.name).getText()
                // The ordinal label is only shown on the first item of each sub section
                itemView.findViewById<TextView>(LessonOverviewRes.id.ordinalView).apply {
                    text = ordinalString
                    visibility = if (index == 0) View.VISIBLE else View.GONE
                }
                itemView.findViewById<TextView>(LessonOverviewRes.id.titleView).apply {
                    text = itemTitleString
                    setLeftMargin(leftMarginPx)
                }
                itemView.findViewById<TextView>(LessonOverviewRes.id.subTitleView).text = schedule.subName

                val expandContainer = itemView.findViewById<PressableFrameLayout>(LessonOverviewRes.id.expandClickArea).apply {
                    // The expand area is hidden only when the schedule has neither nested items
                    // nor highlight schedules.
                    visibility = if (schedule.items.isNullOrEmpty() && schedule.highLightSchedules.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                val expandContentView = itemView.findViewById<LinearLayout>(LessonOverviewRes.id.expandContainer)
                // Each tap toggles the detail container and swaps the indicator icon to match. The
                // route URL opens only when expanding, not when collapsing. The starting
                // visibility comes from the inflated layout.
                expandContainer.setOnClickListener {
                    val expandIndicatorView = itemView.findViewById<ImageView>(LessonOverviewRes.id.expandIndicator)
                    if (expandContentView.visibility == View.VISIBLE) {
                        expandContentView.visibility = View.GONE
                        expandIndicatorView.setImageDrawable(ResourceUtils.getDrawable(LessonOverviewRes.drawable.tutor_icon_expand))
                    } else {
                        RouteBuilder.create().openUrl("/click/courseOutline/showDetailEpisode")
                        expandContentView.visibility = View.VISIBLE
                        expandIndicatorView.setImageDrawable(ResourceUtils.getDrawable(LessonOverviewRes.drawable.tutor_icon_collapse))
                    }
                }

                // Highlight schedules take priority, and nested items are shown only when there
                // are none. Both are built now, before any tap, so expanding only changes
                // visibility.
                if (schedule.highLightSchedules.isNullOrEmpty().not()) {
                    addHighLightTexts(expandContentView, schedule.highLightSchedules)
                } else if (schedule.items.isNullOrEmpty().not()) {
                    addExpandItems(expandContentView, schedule.items)
                }

                // Only the last row of each sub section gets its bottom divider indented by the
                // common horizontal margin. Earlier rows keep the margin from the layout.
                if (index == it.items!!.size - 1) {
                    itemView.findViewById<View>(LessonOverviewRes.id.bottomDivider)
                        .setLeftMargin(ResourceUtils.getDimensionPixelSize(LessonOverviewRes.dimen.tutor_common_horizontal_margin_new))
                }
                sectionView.addView(itemView)
            }
        }
        container.addView(sectionView)
    }

    private fun addExpandItems(container: ViewGroup, items: List<SubSection>?) {
        // The container is cleared so that it holds only the entries built here.
        container.removeAllViews()
        items?.forEach {
            val expandItemView = container.inflate(LessonOverviewRes.layout.tutor_view_lesson_outline_expand_item)
            expandItemView.findViewById<TextView>(LessonOverviewRes.id.expandItemTitleView).text = it.name
            // A nested schedule container is filled only when that sub section has highlight
            // schedules; otherwise it stays as inflated.
            if (it.highLightSchedules.isNullOrEmpty().not()) {
                expandItemView.findViewById<LinearLayout>(LessonOverviewRes.id.expandScheduleContainer).run {
                    addHighLightTexts(this, it.highLightSchedules)
                }
            }
            container.addView(expandItemView)
        }
    }

    private fun addHighLightTexts(container: ViewGroup, highLightSchedules: List<HighLightSchedule>?) {
        container.removeAllViews()
        val resources = ApplicationHelper.getInstance().resources
        // The 6dp top padding is truncated to whole pixels. For example, a density of 2.75 gives
        // 16.5, which becomes 16px.
        val paddingTopPx = (6 * resources.displayMetrics.density).toInt()
        highLightSchedules?.forEach { schedule ->
            TextView(container.context).apply {
                text = schedule.desc
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                // Entries flagged as highlighted use the yellow color, and all others use the same
                // gray as the outline descriptions.
                if (schedule.highLight) {
                    setTextColor(ResourceUtils.getColor(LessonOverviewRes.color.tutor_color_std_Yellow_01))
                } else {
                    setTextColor(ResourceUtils.getColor(LessonOverviewRes.color.tutor_color_std_Gray_05))
                }
                setPadding(0, paddingTopPx, 0, 0)
            }.run {
                container.addView(this)
            }
        }
    }
}
