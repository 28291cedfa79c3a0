/*
 * Gives the final win variant of the team PK rank panel its background drawable, title and
 * subtitle. All spacing, typeface and colors are inherited unchanged from TeamPkRankStyle.
 */
package com.vallenix.tutor.live.module.teampk.view

import com.vallenix.tutor.live.LiveResources
import com.bramenia.android.common.util.ResourceUtils

class FinalWinRankStyle(
    containerBackgroundDrawableResId: Int = LiveResources.DrawableRes.live_team_pk_rank_new_bg_final_win,
    rankTitleText: String = ResourceUtils.getString(LiveResources.StringRes.live_team_pk_rank_new_title_final_win),
    rankSubtitleText: String = ResourceUtils.getString(LiveResources.StringRes.live_team_pk_rank_new_subtitle_final_win)
) : TeamPkRankStyle() {

    private val containerBackgroundDrawableResId: Int
    private val rankTitleText: String
    private val rankSubtitleText: String

    override val backgroundResId: Int
        get() = containerBackgroundDrawableResId
    override val titleText: String
        get() = rankTitleText
    override val subtitleText: String
        get() = rankSubtitleText

    /**
     * The parameters are not declared as properties, so without these assignments the private vals
     * above would stay uninitialized and the class would not compile.
     */
    init {
        this.containerBackgroundDrawableResId = containerBackgroundDrawableResId
        this.rankTitleText = rankTitleText
        this.rankSubtitleText = rankSubtitleText
    }
}
