/*
 * Binds each winning group to a name-only cell, one cell per list entry and in list order, reading
 * the list it was given without changing it.
 */
package com.vallenix.tutor.live.module.grouppk.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.grouppk.model.AwardGroupInfo

/**
 * The winning groups' names, three to a row, when more than two groups won.
 */
class GridVictoryAdapter(
        private val context: Context,
        private val groups: List<AwardGroupInfo>
) : RecyclerView.Adapter<VictoryGroupNameHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VictoryGroupNameHolder {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself; the cast needs
        // the layout's root to be a ViewGroup, since the holder takes one.
        return VictoryGroupNameHolder(LayoutInflater.from(context).inflate(
                R.layout.live_group_pk_victory_group_name_item, parent, false) as ViewGroup)
    }

    override fun onBindViewHolder(holder: VictoryGroupNameHolder, position: Int) {
        // Only the group name is shown in this grid cell.
        holder.groupName.text = groups[position].name
    }

    override fun getItemCount(): Int = groups.size
}
