/*
 * A framed view that shows a team notice's styled content, an optional red dot, and a button that
 * runs a detail action.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.lessonhome.R

class TeamNoticeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    data class TeamNoticeViewObject(
            val redDotIsVisible: Boolean,
            val contentSpannable: Spannable
    )

    init {
        /**
         * Inflates the notice layout into this view so that bind can find redDot, contentView and
         * showDetailButton.
         */
        View.inflate(context, R.layout.tutor_lesson_home_view_team_notice, this)
    }

    fun bind(teamNoticeVo: TeamNoticeViewObject, showDetailAction: () -> Unit) {
        // GONE is used rather than INVISIBLE, so a hidden dot takes no layout space.
        findViewById<ImageView>(R.id.redDot)
                .visibility = if (teamNoticeVo.redDotIsVisible) View.VISIBLE else View.GONE
        findViewById<LineHeightTextView>(R.id.contentView)
                .text = teamNoticeVo.contentSpannable
        // Each bind replaces the previous listener, so only the latest action runs.
        findViewById<PressableTextView>(R.id.showDetailButton)
                .setOnClickListener { showDetailAction() }
    }
}
