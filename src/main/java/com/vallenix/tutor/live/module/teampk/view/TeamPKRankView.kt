/*
 * Shows the team PK ranking panel inside an already inflated container and hides it again. Each
 * call to show takes the style from the rank info's RankType and rebuilds the grid layout manager
 * and adapter. It then writes that style's RankConfig values into the child views' constraints,
 * margins, text and typeface before filling the page counter and the teacher tip. Every
 * style-dependent helper reads the shared rankType field, so that field must be set first.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.helper.AvatarHelper
import com.vallenix.tutor.live.log.LazyLogger
import com.vallenix.tutor.live.module.teampk.PKResult
import com.vallenix.tutor.live.module.teampk.TeamPKRankInfo
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils

class TeamPKRankView(private val container: View) {
    private val titleView: TextView = container.findViewById(LiveResources.IdRes.live_team_pk_rank_title)!!
    private val subtitleView: TextView = container.findViewById(LiveResources.IdRes.live_team_pk_rank_subtitle)!!
    private val trophyIcon: View = container.findViewById(LiveResources.IdRes.live_team_pk_rank_icon_trophy)!!
    private val itemsBackground: View = container.findViewById(LiveResources.IdRes.live_team_pk_rank_items_bg)!!
    private val recycler: RecyclerView = container.findViewById(LiveResources.IdRes.live_team_pk_rank_recycler)!!
    private val pageNumberView: TextView = container.findViewById(LiveResources.IdRes.live_team_pk_rank_items_page_number)!!
    private val tipContainer: ViewGroup = container.findViewById(LiveResources.IdRes.live_team_pk_rank_tip_container)!!
    private val tipAvatar: ImageView = container.findViewById(LiveResources.IdRes.live_team_pk_rank_tip_avatar)!!
    private val tipName: TextView = container.findViewById(LiveResources.IdRes.live_team_pk_rank_tip_name)!!
    private val tipContent: TextView = container.findViewById(LiveResources.IdRes.live_team_pk_rank_tip_content)!!

    /**
     * Defaults to NEW_WINNER until the first show replaces it with the value from the rank info.
     */
    private var rankType: RankType = RankType.NEW_WINNER

    fun show(rankInfo: TeamPKRankInfo, hasTeamEnterRoom: Boolean) {
        LazyLogger.logFirst("TeamPK/rank/show")
        container.visibility = View.VISIBLE
        rankType = rankInfo.rankType
        // A fresh layout manager and adapter are built on every show, so no row state carries over
        // from an earlier ranking page.
        recycler.layoutManager = EqualItemHeightGridLayoutManager(
                container.context,
                4,
                8,
                maxRowHeight = maxRowHeight
        )
        recycler.adapter = TeamPKRankAdapter(rankInfo.teams, rankType)
        // Freezing the list stops it from taking scroll input while the panel is up.
        recycler.isLayoutFrozen = true
        // applyConfig and updatePageNumber both read rankType.config, which is why rankType is
        // assigned above first.
        applyConfig()
        updatePageNumber(rankInfo)
        updateTip(hasTeamEnterRoom, rankInfo)
    }

    private fun updatePageNumber(rankInfo: TeamPKRankInfo) {
        // With a single page the counter is hidden. For page 3 of 12 the text becomes "03/12",
        // with "03" in pageNumberColor and "/12" in pageNumberSuffixColor; numbers above 99 keep
        // all their digits.
        if (rankInfo.pageCount >= 2) {
            pageNumberView.visibility = View.VISIBLE
            val page = String.format("%02d", rankInfo.page)
            val pageCount = String.format("%02d", rankInfo.pageCount)
            pageNumberView.text = SpannableBuilder.create()
                    .append(page)
                    .setColor(rankType.config.pageNumberColor)
                    .append("/$pageCount")
                    .setColor(rankType.config.pageNumberSuffixColor)
                    .text
        } else {
            pageNumberView.visibility = View.GONE
        }
    }

    private fun updateTip(hasTeamEnterRoom: Boolean, rankInfo: TeamPKRankInfo) {
        val result = rankInfo.result
        // The tip needs both a team having entered the room and a known PK result; a null result
        // hides it even when a team has entered.
        if (hasTeamEnterRoom && result != null) {
            tipContainer.visibility = View.VISIBLE
            // The tip stays visible for the start delay and is hidden once the animation starts
            tipContainer.animate().setStartDelay(animationDelayMs).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    tipContainer.visibility = View.GONE
                }
            }).start()
            AvatarHelper.showAvatarWithPlaceholder(rankInfo.teacherAvatarID, tipAvatar, LiveResources.DrawableRes.live_my_avatar_default_round)
            // The name is followed by a fixed suffix ending in a full-width colon, ahead of the
            // reward line in tipContent.
            tipName.text = "${rankInfo.teacherName}老师："
            // The reward text is picked by the PK result, with win, draw and lost each mapped to
            // its own string resource.
            when (result) {
                PKResult.WIN -> tipContent.text = ResourceUtils.getString(LiveResources.StringRes.live_team_pk_reward_win)
                PKResult.DRAW -> tipContent.text = ResourceUtils.getString(LiveResources.StringRes.live_team_pk_reward_draw)
                PKResult.LOST -> tipContent.text = ResourceUtils.getString(LiveResources.StringRes.live_team_pk_reward_lost)
            }
        } else {
            tipContainer.visibility = View.GONE
        }
    }

    /**
     * Only the container's visibility changes; the adapter, style and tip state stay as they are
     * until the next show.
     */
    fun hide() {
        LazyLogger.logFirst("TeamPK/rank/hide")
        container.visibility = View.GONE
    }

    companion object {
        /**
         * Read once for the class and handed to every grid layout manager built in show as
         * maxRowHeight.
         */
        private val maxRowHeight = ResourceUtils.getDimensionPixelSize(LiveResources.Dimen.live_team_pk_rank_max_row_height)
        private val animationDelayMs = 2 * 1000L
    }

    /**
     * Each helper below copies one group of the current style's values onto its own views, and
     * none depends on another.
     */
    private fun applyConfig() {
        applyBackground()
        applyTitle()
        applySubtitle()
        applyTrophy()
        applyItemsBackground()
        applyRecyclerLayout()
        applyPageNumberLayout()
    }

    private fun applyBackground() {
        container.background = rankType.config.containerBackgroundDrawable
    }

    private fun applyTitle() {
        // The params are changed in place and then set back on the view, which makes the view
        // request a new layout with the new margins and anchors.
        val layoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = rankType.config.titleTopMargin
        layoutParams.marginStart = rankType.config.titleMarginStart
        layoutParams.endToEnd = rankType.config.titleEndAnchor
        titleView.layoutParams = layoutParams

        titleView.text = rankType.config.titleText
        titleView.typeface = rankType.config.titleTypeface
    }

    private fun applySubtitle() {
        val layoutParams = subtitleView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = rankType.config.subtitleStartAnchor
        layoutParams.endToEnd = rankType.config.subtitleEndAnchor
        layoutParams.topMargin = rankType.config.subtitleTopMargin
        subtitleView.layoutParams = layoutParams

        subtitleView.textSize = rankType.config.subtitleTextSize
        subtitleView.text = rankType.config.subtitleText
    }

    private fun applyTrophy() {
        trophyIcon.visibility = if (rankType.config.isTrophyVisible) View.VISIBLE else View.GONE
    }

    private fun applyItemsBackground() {
        val layoutParams = itemsBackground.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = rankType.config.itemsMarginStart
        layoutParams.marginEnd = rankType.config.itemsMarginEnd
        layoutParams.topMargin = rankType.config.itemsTopMargin
        layoutParams.bottomMargin = rankType.config.itemsBottomMargin
        itemsBackground.layoutParams = layoutParams
    }

    private fun applyRecyclerLayout() {
        val layoutParams = recycler.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = rankType.config.recyclerMarginStart
        layoutParams.marginEnd = rankType.config.recyclerMarginEnd
        layoutParams.topMargin = rankType.config.recyclerTopMargin
        layoutParams.bottomMargin = rankType.config.recyclerBottomMargin
        recycler.layoutParams = layoutParams
    }

    private fun applyPageNumberLayout() {
        val layoutParams = pageNumberView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = rankType.config.pageNumberBottomMargin
        pageNumberView.layoutParams = layoutParams
    }

    /**
     * Each value holds one shared style instance, so all panels of the same type use the same
     * config object and its cached background drawable.
     */
    enum class RankType(val config: RankConfig) {
        OLD(TeamPkRankStyle2()),
        NEW_WINNER(WinnerRankStyle()),
        NEW_UP_AND_COMING_STAR(UpAndComingStarRankStyle()),
        NEW_FINAL_WIN(FinalWinRankStyle()),
        NEW_DREAM_TEAM(DreamTeamRankStyle())
    }
}
