/*
 * Draws one row of filter options: a title, then either difficulty stars or a plain subtitle, plus
 * a check mark shown only while the row is selected. bindOption sizes the title by whether a
 * subtitle exists, then calls updateSubTitle and setSelected. Every bind rebuilds the rows for the
 * subtitle and stars from scratch, so one view can be bound again to another option without
 * keeping stale content.
 */
package com.bramenia.tutor.module.lesson.filter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bramenia.android.common.helper2.setTopMargin
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.model.common.lesson.DifficultRating
import com.bramenia.tutor.module.lesson.filter.model.FilterOption

import kotlinx.android.synthetic.main.tutor_lesson_filter_view_filter_sub_entry_option_item.view.*

internal class FilterSubEntryOptionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    // Inflates the row layout into this LinearLayout itself, so the synthetic view references used
    // below resolve against it.
    init {
        View.inflate(context, R.layout.tutor_lesson_filter_view_filter_sub_entry_option_item, this)
    }

    fun bindOption(filterOption: FilterOption, forceLargeText: Boolean) {
        // Text is small only when the caller does not force large text and there is no subtitle:
        // forceLargeText false with no subtitle gives 12sp, and any other case gives 14sp.
        val smallText = !forceLargeText && !filterOption.hasSubTitle

        filter_option.apply {
            // With a subtitle, the title is pulled up by -2 and held to one line so the subtitle
            // fits below it; without one, the title may wrap to two lines.
            setTopMargin(if (filterOption.hasSubTitle) -2 else 0)
            text = filterOption.name
            setSingleLine(filterOption.hasSubTitle)
            maxLines = if (filterOption.hasSubTitle) 1 else 2
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (smallText) 12f else 14f)
        }

        updateSubTitle(filterOption.difficultRating, filterOption.subName)
        setSelected(filterOption.selected)
    }

    private fun updateSubTitle(rating: DifficultRating, subTitle: String) {
        // Hides both views first so a row bound again never keeps the last option's content; a
        // rating other than NONE takes precedence over subTitle.
        filterSubTitle.visibility = View.GONE
        ratingContainer.visibility = View.GONE

        if (rating != DifficultRating.NONE) {
            updateRatingStars(rating.rating)
            ratingContainer.visibility = View.VISIBLE
        } else if (subTitle.isNotEmpty()) {
            filterSubTitle.text = subTitle
            filterSubTitle.visibility = View.VISIBLE
        }
    }

    private fun updateRatingStars(diffValue: Int) {
        // Clears old children so that binding again does not add stars on top of the old ones; a
        // diffValue of 3 gives the hint and three stars, and 0 or less gives only the hint.
        ratingContainer.removeAllViews()

        ratingContainer.addView(getRatingHint())
        repeat(diffValue) {
            ratingContainer.addView(getRatingStar())
        }
    }

    private fun getRatingHint(): TextView {
        return TextView(context).apply {
            text = "难度："
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(ResourceUtils.getColorStateList2(R.color.tutor_lesson_filter_selector_filter_item_subtitle))
        }
    }

    private fun getRatingStar(): ImageView {
        return ImageView(context).apply {
            setImageDrawable(ResourceUtils.getDrawable2(R.drawable.tutor_lesson_filter_selector_star))
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Adds one dp of space after each star, turned into pixels and cut down to an Int.
                rightMargin = (1 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
            }
            setLayoutParams(layoutParams)
        }
    }

    override fun setSelected(isSelected: Boolean) {
        // The super call also passes the selected state on to child views, so the star and hint
        // selectors follow it; the check mark is shown or hidden to match.
        super.setSelected(isSelected)
        check_mark.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

}
