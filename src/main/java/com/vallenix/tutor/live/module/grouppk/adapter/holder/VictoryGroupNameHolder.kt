/*
 * Holds a row's group-name TextView, looked up once when the row is created so binding code can
 * set the name directly.
 */
package com.vallenix.tutor.live.module.grouppk.adapter.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.LiveResources

class VictoryGroupNameHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
    val groupName: TextView = itemView.findViewById(LiveResources.IdRes.group_pk_victory_group_name)!!
}
