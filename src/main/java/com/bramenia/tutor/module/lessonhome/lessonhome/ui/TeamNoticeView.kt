/*
 * Inflates a team notice layout into this frame and, when a notice is assigned, fills it in. An
 * unread notice shows a red dot. The content line starts with the mentor's short name and a label
 * in one color, followed by the notice body in another color. The detail button forwards clicks to
 * showDetailAction, which is read only at click time, so it may be set before or after the notice.
 * Child views are found through a lazily built id-to-view map, so each id is searched only once.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ColorResources
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.lessonhome.data.TeamNotice
import java.util.HashMap

class TeamNoticeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // The inflate must run before any findCachedView call, otherwise findViewById returns null
        // and the !! in findCachedView throws.
        View.inflate(context, LessonHomeResources.Layout.tutor_lesson_home_view_team_notice, this)
    }

    var teamNotice: TeamNotice? = null
        set(value) {
            field = value
            // Assigning null stores it but leaves the previously rendered text, dot and listener
            // as they were.
            teamNotice?.let { notice ->
                updateRedDot(notice)
                val contentView = findCachedView(LessonHomeResources.Id.contentView) as LineHeightTextView
                // A missing mentor or short name yields an empty string, so the prefix becomes
                // just the label.
                val mentorShortName = notice.mentor?.shortName ?: ""
                contentView.text = SpannableBuilder.create()
                        .append("$mentorShortName${"老师: "}")
                        .setColor(ColorResources.getColor(LessonHomeResources.Color.tutor_color_std_C001))
                        .append(notice.content)
                        .setColor(ColorResources.getColor(LessonHomeResources.Color.tutor_color_std_C004))
                        .text
                (findCachedView(LessonHomeResources.Id.showDetailButton) as PressableTextView).setOnClickListener {
                    // The callback is looked up on each click, so a null action makes the click do
                    // nothing.
                    showDetailAction?.invoke()
                }
            }
        }

    var showDetailAction: (() -> Unit)? = null

    fun updateRedDot(notice: TeamNotice) {
        val redDotView = findCachedView(LessonHomeResources.Id.redDot) as ImageView
        redDotView.visibility = when {
            // A read notice removes the dot from layout with GONE instead of only hiding it.
            notice.read -> View.GONE
            else -> View.VISIBLE
        }
    }

    // Caches child views looked up by id
    private var viewCache: HashMap<Int, View>? = null

    private fun findCachedView(resId: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null lookup result is not kept, so an absent id is searched again and then fails at
        // the !! below.
        if (viewCache!![resId] == null) {
            viewCache!![resId] = findViewById(resId)
        }
        return viewCache!![resId]!!
    }
}
