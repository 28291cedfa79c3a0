/*
 * Describes one visual style of the team PK rank panel as a set of abstract values that a subclass
 * fills in. TeamPKRankView reads the current style's values on each show and applies them to its
 * title, subtitle, trophy, item area, list and page number.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.bramenia.android.common.util.ResourceUtils

abstract class RankConfig {
    abstract val backgroundResId: Int

    /**
     * Resolved once, on first read, and then reused by this instance for every later show.
     */
    val containerBackgroundDrawable: Drawable by lazy { ResourceUtils.getDrawable(backgroundResId) }

    abstract val titleTopMargin: Int
    abstract val titleMarginStart: Int
    abstract val titleEndAnchor: Int
    abstract val titleTypeface: Typeface
    abstract val titleText: String

    abstract val subtitleStartAnchor: Int
    abstract val subtitleEndAnchor: Int
    abstract val subtitleTopMargin: Int
    abstract val subtitleTextSize: Float
    abstract val subtitleText: String

    abstract val isTrophyVisible: Boolean

    abstract val itemsMarginStart: Int
    abstract val itemsMarginEnd: Int
    abstract val itemsTopMargin: Int
    abstract val itemsBottomMargin: Int

    abstract val recyclerMarginStart: Int
    abstract val recyclerMarginEnd: Int
    abstract val recyclerTopMargin: Int
    abstract val recyclerBottomMargin: Int

    abstract val pageNumberBottomMargin: Int
    abstract val pageNumberColor: Int
    abstract val pageNumberSuffixColor: Int
    abstract val pageNumberTextSize: Float
}
