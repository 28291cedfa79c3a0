/*
 * Holds a team row's name text and its GroupPKMemberHeaderContainer, found once when the row is
 * created so binding code can set them without further lookups.
 */
package com.vallenix.tutor.live.module.grouppk.adapter.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.ui.GroupPKMemberHeaderContainer

class GroupPKTeamHeaderHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
    val teamName: TextView = itemView.findViewById(LiveResources.IdRes.victory_group_info_team_name)!!
    val header: GroupPKMemberHeaderContainer = itemView.findViewById(LiveResources.IdRes.victory_group_info_header)
}
