/*
 * Describes one look for the team PK rank panel by handing each constructor value back through the
 * matching RankConfig property, so any code that takes a RankConfig can read this style. Every
 * parameter has a default drawn from the "old" rank resources through ResUtils. Those defaults are
 * resolved when the object is built, so resources must be reachable at that moment. A caller
 * changes a single value by passing it by name. The properties are plain getters with no logic, so
 * reading them in any order gives the same result.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintSet
import com.vallenix.tutor.live.R
import com.bramenia.android.common.util.ResUtils

/**
 * Each default below is evaluated once, when the constructor runs, and the private property keeps
 * that value for the object's life.
 */
class TeamPkRankStyle2(
        private val containerBackgroundDrawableResId: Int = R.drawable.live_team_pk_rank_old_bg,
        private val rankTitleMarginTop: Int = ResUtils.getDimensionPixelSize(R.dimen.live_team_pk_rank_old_title_margin_top),
        private val rankTitleMarginStart: Int = ResUtils.getDimensionPixelSize(R.dimen.live_team_pk_rank_old_title_margin_start),
        private val rankTitleEndToEnd: Int = ConstraintSet.UNSET,
        private val rankTitleTypeface: Typeface = Typeface.create("sans-serif", Typeface.BOLD),
        private val rankTitleTextSize: Float = ResUtils.getDimension(R.dimen.live_team_pk_rank_old_title_text_size),
        private val rankTitleText: String = ResUtils.getString(R.string.live_team_pk_rank_old_title),
        private val rankSubtitleStartToStart: Int = R.id.live_team_pk_rank_title,
        private val rankSubtitleEndToEnd: Int = ConstraintSet.UNSET,
        private val rankSubtitleMarginTop: Int = ResUtils.getDimensionPixelSize(R.dimen.live_team_pk_rank_old_subtitle_margin_top),
        private val rankSubtitleTextSize: Float = ResUtils.getDimension(R.dimen.live_team_pk_rank_old_subtitle_text_size),
        private val rankSubtitleText: String = ResUtils.getString(R.string.live_team_pk_rank_old_subtitle),
        private val isIconTrophyVisible: Boolean = true,
        private val itemsBgMarginStart: Int = ResUtils.getDimensionPixelSize(R.dimen.live_team_pk_rank_old_items_bg_margin_horizontal),
        private val itemsBgMarginEnd: Int = ResUtils.getDimensionPixelSize(R.dimen.live_team_pk_rank_old_items_bg_margin_horizontal),
        private val itemsBgMarginTop: Int = ResUtils.getDimensionPixelSize(R.dimen.live_team_pk_rank_old_items_bg_margin_top),
        private val itemsBgMarginBottom: Int = ResUtils.getDimensionPixelSize(R.dimen.live_team_pk_rank_old_items_bg_margin_bottom),
        private val itemsInnerMarginStart: Int = ResUtils.getDimensionPixelSize(R.dimen.live_team_pk_rank_old_items_margin_horizontal),
        private val itemsInnerMarginEnd: Int = ResUtils.getDimensionPixelSize(R.dimen.live_team_pk_rank_old_items_margin_horizontal),
        private val itemsMarginTop: Int = ResUtils.getDimensionPixelSize(R.dimen.live_team_pk_rank_old_items_margin_top),
        private val itemsMarginBottom: Int = ResUtils.getDimensionPixelSize(R.dimen.live_team_pk_rank_old_items_margin_bottom),
        private val pageNumberMarginBottom: Int = ResUtils.getDimensionPixelSize(R.dimen.live_team_pk_rank_old_page_number_margin_bottom),
        private val pageNumberTextColor: Int = ResUtils.getColor(R.color.live_color_FF666666),
        private val pageCountTextColor: Int = ResUtils.getColor(R.color.live_color_FF666666),
        private val itemTextSize: Float = ResUtils.getDimension(R.dimen.live_team_pk_rank_old_item_text_size)
): RankConfig() {
    // The returned value is a drawable resource id, not a color.
    override val backgroundResId: Int
        get() = containerBackgroundDrawableResId
    override val titleMarginStart: Int
        get() = rankTitleMarginStart
    override val titleTopMargin: Int
        get() = rankTitleMarginTop
    override val titleEndAnchor: Int
        get() = rankTitleEndToEnd

    override val titleTypeface: Typeface
        get() = rankTitleTypeface
    override val titleText: String
        get() = rankTitleText
    override val subtitleStartAnchor: Int
        get() = rankSubtitleStartToStart
    override val subtitleEndAnchor: Int
        get() = rankSubtitleEndToEnd
    override val subtitleTopMargin: Int
        get() = rankSubtitleMarginTop
    override val subtitleTextSize: Float
        get() = rankSubtitleTextSize
    override val subtitleText: String
        get() = rankSubtitleText
    override val isTrophyVisible: Boolean
        get() = isIconTrophyVisible
    // The four itemsBg* parameters map onto the itemsMargin properties and the items top and
    // bottom margins.
    override val itemsMarginStart: Int
        get() = itemsBgMarginStart
    override val itemsMarginEnd: Int
        get() = itemsBgMarginEnd
    override val itemsTopMargin: Int
        get() = itemsBgMarginTop
    override val itemsBottomMargin: Int
        get() = itemsBgMarginBottom
    // The itemsInner* parameters map onto the recyclerMargin properties.
    override val recyclerMarginStart: Int
        get() = itemsInnerMarginStart
    override val recyclerMarginEnd: Int
        get() = itemsInnerMarginEnd
    // Despite its name, itemsMarginTop feeds the recycler's top margin, and itemsBgMarginTop feeds
    // itemsTopMargin.
    override val recyclerTopMargin: Int
        get() = itemsMarginTop
    override val recyclerBottomMargin: Int
        get() = itemsMarginBottom
    override val pageNumberBottomMargin: Int
        get() = pageNumberMarginBottom
    override val pageNumberColor: Int
        get() = pageNumberTextColor
    // The suffix color comes from pageCountTextColor.
    override val pageNumberSuffixColor: Int
        get() = pageCountTextColor
    // The page number text size reuses itemTextSize, so changing the item size also changes the
    // page number.
    override val pageNumberTextSize: Float
        get() = itemTextSize

}
