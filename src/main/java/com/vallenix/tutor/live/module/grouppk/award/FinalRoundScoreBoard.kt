/*
 * Renders a final-round ranking into rootView as equal-height rows: one inflated item per
 * RankScoreInfo, padded with blank views up to six rows. bindRankScores clears and rebuilds every
 * row on each call, and bindRankItem fills one item's icon, name and score. addViewEquitable gives
 * every child zero height and weight 1, so the rows share the height evenly.
 */
package com.vallenix.tutor.live.module.grouppk.award

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.grouppk.aspect.RankIconMapper
import com.vallenix.tutor.live.module.grouppk.model.RankScoreInfo
import com.vallenix.tutor.live.ui.widget.PercentFontTextView

class FinalRoundScoreBoard(private val rootView: ViewGroup) {

    companion object {
        /**
         * The number of rows the board is sized for; with 4 scores, the 4 items plus 2 blanks each
         * take one sixth of the height.
         */
        private const val FINAL_ROUND_ITEM_MAX_COUNT = 6
    }

    fun bindRankScores(rankScores: List<RankScoreInfo>) {
        rootView.removeAllViews()
        val context = rootView.context
        val inflater = LayoutInflater.from(context)
        for (data in rankScores) {
            val rankView = inflater.inflate(
                    LiveResources.Layout.live_group_pk_final_round_item_total_score, rootView, false)
            bindRankItem(rankView, data)
            addViewEquitable(rankView)
        }
        // Fill the remaining slots with empty views so every row keeps the same height
        for (i in 0 until FINAL_ROUND_ITEM_MAX_COUNT - rankScores.size) {
            // With more than six scores this range is empty, so no blanks are added and every
            // extra item still gets weight 1.
            addViewEquitable(View(context))
        }
    }

    private fun bindRankItem(itemView: View, rankInfo: RankScoreInfo) {
        val thisGroupBg: View = itemView.findViewById(LiveResources.IdRes.live_group_pk_round_this_group_bg)!!
        val rankIcon: ImageView = itemView.findViewById(LiveResources.IdRes.live_group_pk_round_rank_icon)!!
        val groupName: PercentFontTextView = itemView.findViewById(LiveResources.IdRes.live_group_pk_round_group_name)
        val score: PercentFontTextView = itemView.findViewById(LiveResources.IdRes.live_group_pk_score)

        // Items are freshly inflated on every bind, so a row for another group needs no reset of
        // visibility, text size or typeface.
        thisGroupBg.visibility = if (rankInfo.isThisGroup) View.VISIBLE else View.GONE
        groupName.text = rankInfo.name
        if (rankInfo.isThisGroup) {
            groupName.heightPercent = 0.65f
            groupName.typeface = Typeface.DEFAULT_BOLD
            score.heightPercent = 0.7f
            score.typeface = Typeface.DEFAULT_BOLD
        }
        rankIcon.setImageResource(RankIconMapper.getRankIcon(rankInfo.rank))
        score.text = rankInfo.score.toString()
    }

    private fun addViewEquitable(view: View) {
        // The weights only take effect when rootView is a LinearLayout; zero height plus weight 1
        // lets it divide its height equally among children.
        view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0).apply {
            weight = 1f
        }
        rootView.addView(view)
    }
}
