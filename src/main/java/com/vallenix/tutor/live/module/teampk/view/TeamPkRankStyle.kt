/*
 * Holds the shared layout, typeface, color and text-size values for the team PK rank panel and
 * exposes them through the RankConfig properties it overrides. Each value is a private constructor
 * parameter whose default is read through ResourceUtils. A subclass that calls the no-argument
 * constructor gets the stock look, and it can change any single value by passing only that
 * argument. The getters just return the stored values, so nothing changes after construction. The
 * background, title and subtitle are left to the concrete subclasses.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.graphics.Typeface
import com.vallenix.tutor.live.LiveResources
import com.bramenia.android.common.util.ResourceUtils

/**
 * Default arguments are evaluated on every construction, so each instance does its own resource
 * lookups and its own Typeface.create call when it is created.
 */
abstract class TeamPkRankStyle(
    private val rankTitleMarginTop: Int = ResourceUtils.getDimensionPixelSize(
        LiveResources.Dimen.live_team_pk_rank_new_title_margin_top
    ),
    private val rankTitleMarginStart: Int = ResourceUtils.getDimensionPixelSize(
        LiveResources.Dimen.live_team_pk_rank_new_title_margin_start
    ),
    private val rankTitleEndToEnd: Int = 0,
    private val rankTitleTypeface: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL),
    private val rankTitleTextSize: Float = ResourceUtils.getDimensionPixelOffset(
        LiveResources.Dimen.live_team_pk_rank_new_title_text_size
    ).toFloat(),
    private val rankSubtitleStartToStart: Int = 0,
    private val rankSubtitleEndToEnd: Int = 0,
    private val rankSubtitleMarginTop: Int = ResourceUtils.getDimensionPixelSize(
        LiveResources.Dimen.live_team_pk_rank_new_subtitle_margin_top
    ),
    private val rankSubtitleTextSize: Float = ResourceUtils.getDimensionPixelOffset(
        LiveResources.Dimen.live_team_pk_rank_new_subtitle_text_size
    ).toFloat(),
    private val isIconTrophyVisible: Boolean = false,
    private val itemsBgMarginStart: Int = ResourceUtils.getDimensionPixelSize(
        LiveResources.Dimen.live_team_pk_rank_new_items_bg_margin_horizontal
    ),
    private val itemsBgMarginEnd: Int = ResourceUtils.getDimensionPixelSize(
        LiveResources.Dimen.live_team_pk_rank_new_items_bg_margin_horizontal
    ),
    private val itemsBgMarginTop: Int = ResourceUtils.getDimensionPixelSize(
        LiveResources.Dimen.live_team_pk_rank_new_items_bg_margin_top
    ),
    private val itemsBgMarginBottom: Int = ResourceUtils.getDimensionPixelSize(
        LiveResources.Dimen.live_team_pk_rank_new_items_bg_margin_bottom
    ),
    private val itemsInnerMarginStart: Int = ResourceUtils.getDimensionPixelSize(
        LiveResources.Dimen.live_team_pk_rank_new_items_margin_horizontal
    ),
    private val itemsInnerMarginEnd: Int = ResourceUtils.getDimensionPixelSize(
        LiveResources.Dimen.live_team_pk_rank_new_items_margin_horizontal
    ),
    private val itemsMarginTop: Int = ResourceUtils.getDimensionPixelSize(
        LiveResources.Dimen.live_team_pk_rank_new_items_margin_top
    ),
    private val itemsMarginBottom: Int = ResourceUtils.getDimensionPixelSize(
        LiveResources.Dimen.live_team_pk_rank_new_items_margin_bottom
    ),
    private val pageNumberMarginBottom: Int = ResourceUtils.getDimensionPixelSize(
        LiveResources.Dimen.live_team_pk_rank_new_page_number_margin_bottom
    ),
    private val pageNumberTextColor: Int = ResourceUtils.getColor(
        LiveResources.ColorRes.live_color_FF727272
    ),
    private val pageCountTextColor: Int = ResourceUtils.getColor(
        LiveResources.ColorRes.live_color_B0666666
    ),
    private val itemTextSize: Float = ResourceUtils.getDimensionPixelOffset(
        LiveResources.Dimen.live_team_pk_rank_new_item_text_size
    ).toFloat()
) : RankConfig() {
    override val titleTopMargin: Int
        get() = rankTitleMarginTop
    override val titleMarginStart: Int
        get() = rankTitleMarginStart
    // The title end anchor and both subtitle anchors default to the literal 0 rather than a
    // resource value.
    override val titleEndAnchor: Int
        get() = rankTitleEndToEnd
    override val titleTypeface: Typeface
        get() = rankTitleTypeface
    override val subtitleStartAnchor: Int
        get() = rankSubtitleStartToStart
    override val subtitleEndAnchor: Int
        get() = rankSubtitleEndToEnd
    override val subtitleTopMargin: Int
        get() = rankSubtitleMarginTop
    override val subtitleTextSize: Float
        get() = rankSubtitleTextSize
    override val isTrophyVisible: Boolean
        get() = isIconTrophyVisible
    // The start and end margins of the items background read the same horizontal dimension
    // resource, and so do the inner recycler margins, so by default each pair is symmetric.
    override val itemsMarginStart: Int
        get() = itemsBgMarginStart
    override val itemsMarginEnd: Int
        get() = itemsBgMarginEnd
    // The items top and bottom margins come from the items background dimensions, while the
    // recycler top and bottom margins below come from the separate items margin dimensions.
    override val itemsTopMargin: Int
        get() = itemsBgMarginTop
    override val itemsBottomMargin: Int
        get() = itemsBgMarginBottom
    override val recyclerMarginStart: Int
        get() = itemsInnerMarginStart
    override val recyclerMarginEnd: Int
        get() = itemsInnerMarginEnd
    override val recyclerTopMargin: Int
        get() = itemsMarginTop
    override val recyclerBottomMargin: Int
        get() = itemsMarginBottom
    override val pageNumberBottomMargin: Int
        get() = pageNumberMarginBottom
    // Page number and page count read two different color resources, so the number and its suffix
    // are drawn in distinct colors.
    override val pageNumberColor: Int
        get() = pageNumberTextColor
    override val pageNumberSuffixColor: Int
        get() = pageCountTextColor
    // The page number text size is taken from the item text size dimension. Like the subtitle
    // size, it is read as a whole-pixel offset and widened to Float.
    override val pageNumberTextSize: Float
        get() = itemTextSize
}
