/*
 * Presets cancel on the left and ok on the right, colored by a selector. Because this runs after
 * the parent inits, it replaces any left or right text set in XML.
 */
package com.vallenix.tutor.infra.navigation

import android.content.Context
import android.util.AttributeSet

import com.vallenix.tutor.AppResources

class ConfirmNavigation @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TitleNavigation(context, attrs, defStyleAttr) {
    init {
        setLeftText(AppResources.StringResources.tutor_cancel)
        setRightText(AppResources.StringResources.tutor_ok)
        setRightTextColorState(AppResources.ColorResources.tutor_selector_ff7400_disable_cccccc)
    }
}
