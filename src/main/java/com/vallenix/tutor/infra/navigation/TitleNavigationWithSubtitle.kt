/*
 * Uses a layout with a subtitle, exposed as subTitleView, and otherwise behaves as
 * TitleNavigation.
 */
package com.vallenix.tutor.infra.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.vallenix.tutor.AppResources
import kotlinx.android.synthetic.main.tutor_view_navigation_with_subtitle.view.*

class TitleNavigationWithSubtitle @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TitleNavigation(context, attrs, defStyleAttr) {
    val subTitleView: TextView = subTitleText

    // This is a getter with no backing field, so the value is ready when BackNavigation's init
    // inflates, before this class's fields are set.
    override val layoutResId: Int
        get() = AppResources.LayoutResources.tutor_view_navigation_with_subtitle
}
