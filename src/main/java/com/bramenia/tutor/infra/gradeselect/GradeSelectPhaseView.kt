/*
 * Builds one phase section of a grade picker: a title plus a grid with one item per grade,
 * inflated into a TutorGridLayout. bindPhase fills the view from a phase and the current grade,
 * marks the matching item selected with a check mark, and returns that item. Each item carries its
 * Grade as its tag, and the click listener reads that tag to report the choice through delegate.
 */
package com.bramenia.tutor.infra.gradeselect

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.helper2.inflate2
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.infra.gradeselect.model.AllGrades
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.infra.widget.layout.TutorGridLayout

class GradeSelectPhaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Receives the tapped item view and its Grade; when null, a tap only marks the item selected.
     */
    var delegate: ((View, Grade) -> Unit)? = null

    init {
        View.inflate(context, R.layout.tutor_view_grade_select_phase, this)
        orientation = VERTICAL
    }

    /**
     * Returns null when the phase has no grades, with only the title set, or when no grade's id
     * equals currentGrade's id. If ids repeat, the last match is returned.
     */
    fun bindPhase(phase: AllGrades.PhaseWithGrades, currentGrade: Grade?): View? {
        val phaseTitleView = findViewById<TextView>(R.id.phaseTitle)
        phaseTitleView.text = phase.name

        val grades = phase.grades
        if (grades.isNullOrEmpty()) {
            return null
        }

        var selectedChild: View? = null

        // Sets the grid's width to the screen width minus 82dp before any item is added.
        findViewById<TutorGridLayout>(R.id.gradeContainer).setTotalWidth(
            ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(82f)
        )

        grades.forEach { grade ->
            findViewById<TutorGridLayout>(R.id.gradeContainer).run {
                val child = inflate2(R.layout.tutor_view_grade_select_item)
                // Selection is by id only, so a null currentGrade leaves every item unselected.
                val selected = currentGrade != null && grade.id == currentGrade.id
                val text = "${grade.namePrefix}${grade.name}"
                child.findViewById<TextView>(R.id.gradeText).run {
                    setText(text)

                    // 名称较长时使用较小的字号
                    if (text.length > 5) {
                        // Names longer than five characters shrink; a selected item on screens
                        // narrower than 720 uses its own smaller size. The pixel offset is applied
                        // as a pixel value.
                        val fontScale =
                            if (ScreenUtils.getScreenWidth() < 720 && selected) {
                                ResourceUtils.getDimensionPixelOffset(R.dimen.tutor_screen_width_out_of_range_text_size)
                            } else {
                                ResourceUtils.getDimensionPixelOffset(R.dimen.tutor_grade_name_over_length_text_size)
                            }
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale.toFloat())
                    }
                }
                child.findViewById<ImageView>(R.id.checkMark).visibility =
                    if (selected) VISIBLE else GONE
                child.isSelected = selected

                if (selected) {
                    selectedChild = child
                }
                // The Grade is read from the tag at click time, so setting the tag after the
                // listener is fine. A tap marks only this view selected.
                child.setOnClickListener { v ->
                    v.isSelected = true
                    delegate?.invoke(v, v.tag as Grade)
                }
                child.tag = grade

                addViewAdjust(child)
            }
        }

        return selectedChild
    }

}
