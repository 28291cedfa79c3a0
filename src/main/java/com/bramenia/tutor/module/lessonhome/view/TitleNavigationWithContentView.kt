/*
 * A navigation bar whose middle area is a replaceable content container. showTitle puts a centred
 * title text there, shows the bottom divider and calls hideRight.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.bramenia.tutor.module.lessonhome.R

class TitleNavigationWithContentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TitleNavigation(context, attrs, defStyleAttr) {

    /**
     * 标题文本。
     */
    private val titleTextView by lazy {
        // Built on first use and then reused by every showTitle call.
        val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        FakeBoldTextView(context, null,
                R.style.tutor_single_line_text).apply {
            id = R.id.titleText
            layoutParams = lp
            setTextColor(ResUtils.getColor(R.color.tutor_navbar_title_color))
            setTextSize(ResUtils.getDimensionPixelOffset(R.dimen.tutor_navbar_title_text_size).toFloat())
        }
    }

    /**
     * This layout must contain contentContainer, which setContent looks up.
     */
    override fun getLayoutResId() = R.layout.tutor_view_navigation_content_view

    fun showTitle(title: String) {
        titleTextView.text = title
        setContent(titleTextView)
        setBottomDividerVisible(true)
        hideRight()
    }

    fun setContent(view: View) {
        // Clearing first lets showTitle add the same titleTextView again, since adding a view that
        // already has a parent throws. A view whose parent is elsewhere would still fail here.
        findViewById<FrameLayout>(R.id.contentContainer).removeAllViews()
        findViewById<FrameLayout>(R.id.contentContainer).addView(view)
    }
}
