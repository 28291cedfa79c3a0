/*
 * Appends glyph text to a SpannableBuilder and marks it with a typeface span. The family name is
 * fixed and the face comes from IconFont, and the extension function lets Kotlin callers chain the
 * same call on a builder.
 */
package com.bramenia.tutor.infra.legacy.widget

import com.bramenia.android.common.text.builder.SpannableBuilder

/**
 * Spans of the older widgets: icon-font glyphs inside ordinary text.
 */
object LegacySpanHelper {

    /**
     * The family name passed to setTypefaceSpan together with the loaded face.
     */
    private const val ICON_FONT_FAMILY = "iconfont"

    /**
     * Appends [icon] (one or more icon-font glyphs) to [builder], drawn in [IconFont]'s typeface.
     * The appended icon stays the builder's selection, so the next span calls apply to it.
     */
    @JvmStatic
    fun appendIcon(builder: SpannableBuilder, icon: CharSequence?): SpannableBuilder {
        return builder.append(icon).setTypefaceSpan(ICON_FONT_FAMILY, IconFont.getTypeface())
    }
}

/** [LegacySpanHelper.appendIcon] on the builder itself. */
fun SpannableBuilder.appendIconFont(icon: CharSequence?): SpannableBuilder = LegacySpanHelper.appendIcon(this, icon)
