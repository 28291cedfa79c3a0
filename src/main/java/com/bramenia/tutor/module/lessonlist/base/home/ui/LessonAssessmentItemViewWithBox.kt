/*
 * Renders one assessment item: a title with labels, an optional subtitle, a state description and
 * an optional bold box title. The layout is inflated once in init. Each bind call then sets every
 * view and hides absent parts, so a reused view keeps no earlier text.
 */
package com.bramenia.tutor.module.lessonlist.base.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.lesson.AssessmentItem
import com.bramenia.tutor.module.lessonlist.R
import com.bramenia.tutor.module.lessonlist.base.home.model.Box

/**
 * Item for 课程列表页: assessment item with an optional box title
 */
class LessonAssessmentItemViewWithBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {}

    init {
        // Inflates into this FrameLayout itself, so the findViewById lookups below search its own
        // children.
        View.inflate(context, R.layout.tutor_view_lesson_assessment_item_with_box, this)

        // With clipping off, child content may draw past this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    fun bind(assessmentItem: AssessmentItem, box: Box?) {
        setTitle(assessmentItem)
        setSubtitle(assessmentItem)
        setStateDesc(assessmentItem)
        setBoxTitle(box)
    }

    private fun setTitle(item: AssessmentItem) {
        // The formatted labels go ahead of the item name in the same spannable text.
        findViewById<TextView>(R.id.titleView).text = SpannableBuilder.create()
            .append(DisplayLabel.formatLabels(item.displayLabels, 16, 3, 3))
            .append(item.name).setBold().text
    }

    private fun setSubtitle(item: AssessmentItem) {
        // A null, empty or whitespace-only subName sets the subtitle to GONE, which frees its
        // space.
        if (item.subName.isNullOrBlank()) {
            findViewById<TextView>(R.id.subtitleView).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.subtitleView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.subtitleView).text = item.subName
        }
    }

    private fun setStateDesc(item: AssessmentItem) {
        findViewById<TextView>(R.id.stateDescView).text = item.desc
    }

    private fun setBoxTitle(box: Box?) {
        if (box != null) {
            findViewById<TextView>(R.id.boxTitle).visibility = View.VISIBLE
            // A null box takes the else branch and hides this view.
            findViewById<TextView>(R.id.boxTitle).text = SpannableBuilder.createFrom(box.title).setBold().text
        } else {
            findViewById<TextView>(R.id.boxTitle).visibility = View.GONE
        }
    }
}
