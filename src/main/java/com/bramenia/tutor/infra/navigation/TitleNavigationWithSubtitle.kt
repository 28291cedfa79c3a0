/*
 * Navigation bar that supplies its own layout with a subtitle and exposes that subtitle's
 * TextView.
 */
package com.bramenia.tutor.infra.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.bramenia.tutor.R

/**
 * 带下标题的导航条
 */
class TitleNavigationWithSubtitle @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TitleNavigation(context, attrs, defStyleAttr) {
    /**
     * Found by id, so the layout from getLayoutResId must contain subTitleText.
     */
    val subTitleView: TextView = findViewById(R.id.subTitleText)

    override fun getLayoutResId(): Int {
        return R.layout.tutor_view_navigation_with_subtitle
    }
}
