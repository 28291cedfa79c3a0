/*
 * Binds each winning group to a row holding its name and a header view, one row per list entry in
 * list order; the list is read and never changed here.
 */
package com.vallenix.tutor.live.module.grouppk.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.grouppk.model.AwardGroupInfo

/**
 * The winning groups one under another, each with its name and members, when one or two groups won.
 */
class LinearVictoryAdapter(
        private val context: Context,
        private val groups: List<AwardGroupInfo>
) : RecyclerView.Adapter<GroupPKTeamHeaderHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupPKTeamHeaderHolder {
        return GroupPKTeamHeaderHolder(LayoutInflater.from(context).inflate(
                R.layout.live_group_pk_victory_team_item, parent, false) as ViewGroup)
    }

    override fun onBindViewHolder(holder: GroupPKTeamHeaderHolder, position: Int) {
        val group = groups[position]
        holder.teamName.text = group.name
        // The header gets the whole AwardGroupInfo rather than just the name, so everything it
        // draws about the group comes from that one object.
        holder.header.setGroupInfo(group)
    }

    override fun getItemCount(): Int = groups.size
}
