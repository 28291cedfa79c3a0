/*
 * Card view that renders one renewal target lesson. Assigning renewLessonItem fills in the title
 * with labels, the schedule text, a teacher row, a price with an optional struck-through original
 * price, a booking button and a difficulty star rating. The layout is inflated in init, before any
 * property can be assigned, because the setter finds every child by id. Button clicks are
 * forwarded through buttonClickListener.
 */
package com.bramenia.tutor.module.lessonrenew

import android.content.Context
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.api.base.ApiHost
import com.vallenix.tutor.infra.util.ViewUtils
import com.vallenix.tutor.infra.widget.pressable.PressableTextView
import com.bramenia.android.common.view.InflateUtils
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.text.span.SpanBuilder
import com.bramenia.android.common.util.AssertUtil
import com.bramenia.android.common.util.DensityUtil
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.lesson.DifficultRating
import com.vallenix.tutor.data.course.lesson.SemesterType
import com.bramenia.tutor.module.lesson.base.RatingStarView
import com.bramenia.tutor.module.lesson.base.TeacherViewHelper
import com.bramenia.tutor.module.lessonrenew.model.RenewTargetLesson
import com.bramenia.tutor.module.lesson.base.R as LessonBaseR

class RenewTargetLessonItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var renewLessonItem: RenewTargetLesson? = null
        set(value) {
            field = value
            // Assigning null keeps the previously rendered content instead of clearing it.
            value ?: return
            val item = field ?: return

            // 射程课名字及课程标签
            findViewById<TextView>(R.id.lessonItemTitle).text = SpanBuilder.create()
                .append(DisplayLabel.formatLabels(item.displayLabels, 16, 3, 3))
                .append(item.name)
                .endAll()
                .build()

            // 射程课时态文案
            findViewById<TextView>(R.id.lessonItemSchedule).text = item.subName

            // 老师主讲 老师信息展示
            findViewById<LinearLayout>(R.id.teacherInfoContainer).removeAllViews()
            val mentor = item.estimateTeam?.mentor
            // The team layout is used only when the item is a team sale and has a mentor;
            // otherwise up to three entries from teachers are listed.
            if (item.isTeamSale && mentor != null) {
                // 主讲老师
                item.teachers?.firstOrNull { !it.isMentorTeacher }?.run {
                    // Adds only the first teacher not flagged as mentor; nothing is added if the
                    // list is null or every entry is a mentor.
                    TeacherViewHelper.addTeacher(findViewById<LinearLayout>(R.id.teacherInfoContainer), this, true)
                }
                // 手动构造team老师
                val teacherContainerView: ViewGroup = findViewById<LinearLayout>(R.id.teacherInfoContainer)
                // The mentor comes from estimateTeam rather than the teachers list, so its row is
                // inflated by hand from the shared teacher item layout, and its role line is made
                // visible and filled from getTeacherRole(true).
                val teacherView = InflateUtils.inflate(teacherContainerView, LessonBaseR.layout.tutor_view_teacher_item)
                ViewUtils.loadImage(
                    teacherView.findViewById<ImageView>(LessonBaseR.id.teacherAvatar),
                    ApiHost.getImageUrl(mentor.teacherAvatarId)
                )
                teacherView.findViewById<TextView>(LessonBaseR.id.teacherName).text = mentor.name
                teacherView.findViewById<TextView>(LessonBaseR.id.teacherRole).apply {
                    visibility = View.VISIBLE
                    text = TeacherViewHelper.getTeacherRole(true)
                }
                teacherContainerView.addView(teacherView)
            } else {
                item.teachers?.take(3)?.forEach {
                    TeacherViewHelper.addTeacher(findViewById<LinearLayout>(R.id.teacherInfoContainer), it, false)
                }
            }

            // 价格view
            SpanBuilder.create()
                .apply {
                    // The original price appears struck through only when positive; both prices
                    // are truncated by toInt, so 99.9 displays as 99.
                    if (item.originalPrice > 0) {
                        append("¥").size(14, true).space(3, true)
                            .append(item.originalPrice.toInt().toString()).endSpan()
                            .span(StrikethroughSpan())
                            .color(ResourceUtils.getColor(R.color.tutor_color_std_C007))
                            .space(5, true)
                    }
                }
                .append("¥").size(14, true).space(3, true)
                .append(item.price.toInt().toString())
                .let { findViewById<FakeBoldTextView>(R.id.lessonItemPrice).text = it.build() }

            // 报名view
            findViewById<PressableTextView>(R.id.buttonView).text = if (item.isPaid) {
                "已报名"
            } else {
                // Unpaid items get a semester-specific label; an unknown semester raises an
                // assertion and leaves the button text empty.
                when (item.semesterType) {
                    SemesterType.SPRING -> "只续报春季班"
                    SemesterType.SUMMER -> "只续报暑期班"
                    SemesterType.AUTUMN -> "只续报秋季班"
                    SemesterType.WINTER -> "只续报寒假班"
                    else -> {
                        AssertUtil.assertTrue(false, "Unknown semester type: ${item.semesterType}")
                        ""
                    }
                }
            }
            // Paid items are disabled, and a disabled view does not deliver clicks to the listener
            // set below.
            findViewById<PressableTextView>(R.id.buttonView).isEnabled = !item.isPaid
            // buttonClickListener is read at click time, so it can be set before or after the item
            // is assigned.
            findViewById<PressableTextView>(R.id.buttonView).setOnClickListener { buttonClickListener?.invoke(it) }

            // 难度标识
            item.difficultRating.let { rating ->
                findViewById<RatingStarView>(R.id.difficultRatingStar).visibility =
                    if (rating != DifficultRating.NONE) View.VISIBLE else View.GONE
                // Visibility is reset on every assignment, so a reused view does not keep stars
                // from a previous item.
                if (rating != DifficultRating.NONE) {
                    findViewById<RatingStarView>(R.id.difficultRatingStar).setRating(rating.rating)
                }
            }
        }

    var buttonClickListener: ((View) -> Unit)? = null

    init {
        inflate(context, R.layout.tutor_view_renew_target_lesson_item, this)
        // Rounds the card corners with a 4dp radius converted to pixels; clipping is turned off so
        // children may draw outside their bounds.
        ViewUtils.setRoundedCorner(this, DensityUtil.dip2px(4f))
        clipChildren = false
        clipToPadding = false
    }
}
