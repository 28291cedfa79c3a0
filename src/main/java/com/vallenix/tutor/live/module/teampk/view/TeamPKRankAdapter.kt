/*
 * Shows team names as TextView cells in a RecyclerView and pads the list with blank cells up to a
 * multiple of four. Each bind either fills a cell from the list or clears it, then styles it from
 * the rank type. Text size always comes from the rank type's config. For every type except OLD,
 * backgrounds alternate in blocks of four cells.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.teampk.TeamPKRankTeamInfo
import com.bramenia.android.common.util.ResourceUtils

class TeamPKRankAdapter(private val teams: List<TeamPKRankTeamInfo>,
                        private val rankType: TeamPKRankView.RankType) : RecyclerView.Adapter<TeamPKRankAdapter.TeamRankItemHolder>() {

    // Rounds up to a multiple of 4 so that every row is filled
    override fun getItemCount(): Int {
        return if (teams.size % 4 != 0) {
            // For example, 5 teams gives 5 + 4 - 1 = 8 items; an empty list gives 0.
            teams.size + 4 - (teams.size % 4)
        } else {
            teams.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamRankItemHolder {
        // The layout's root must be a TextView, or this cast throws.
        return TeamRankItemHolder(LayoutInflater.from(parent.context)
                .inflate(LiveResources.layout.live_layout_team_pk_rank_team_item,
                        parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: TeamRankItemHolder, position: Int) {
        // Positions at or past teams.size are padding cells. Their text and activated state are
        // reset because recycled holders would otherwise keep a previous team's name or highlight.
        if (position < teams.size) {
            val team = teams[position]
            holder.nameView.text = team.teamName
            holder.nameView.isActivated = team.highlight
        } else {
            holder.nameView.text = ""
            holder.nameView.isActivated = false
        }
        applyItemStyle(position, holder, rankType)
    }

    private fun applyItemStyle(position: Int, holder: TeamRankItemHolder, rankType: TeamPKRankView.RankType) {
        holder.nameView.setTextSize(rankType.config.pageNumberTextSize)
        // OLD never sets a background here, so it keeps whatever the layout gives it.
        if (rankType == TeamPKRankView.RankType.OLD) {
            return
        }
        // Positions 0–3 get gray, 4–7 transparent, 8–11 gray again. Both branches set a color, so
        // recycled cells never keep a stale background.
        if (position / 4 %2 == 0) {
            holder.nameView.setBackgroundColor(ResourceUtils.getColor2(LiveResources.color.tutor_color_std_Gray_11))
        } else {
            holder.nameView.setBackgroundColor(ResourceUtils.getColor2(LiveResources.color.live_background_transparent))
        }

    }
    class TeamRankItemHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)
}
