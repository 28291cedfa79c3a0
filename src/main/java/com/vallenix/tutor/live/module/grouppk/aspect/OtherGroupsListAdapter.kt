/*
 * Backs the other-groups ListView, with one row per GroupInfo showing its name and initial score.
 * Rows are inflated once and then recycled, and a ViewHolder kept in each row's tag lets rebinding
 * skip the view lookups.
 */
package com.vallenix.tutor.live.module.grouppk.aspect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.grouppk.GroupPKPresenter
import com.bramenia.android.common.util.ApplicationHelper

class OtherGroupsListAdapter(
) : BaseAdapter() {
    /**
     * Assigning this list does not refresh the view; callers follow it with notifyDataSetChanged.
     */
    var groups: List<GroupPKPresenter.GroupInfo> = emptyList()

    override fun getItem(position: Int): Any {
        return getGroup(position)
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so an item's id changes when the list changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return groups.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            // Inflating with attachToRoot false takes layout params from the parent without adding
            // the row, because the ListView adds the row itself.
            convertView = LayoutInflater.from(ApplicationHelper.getApplication()).inflate(R.layout.live_view_group_pk_info_other_group, parent, false)
            val name = convertView.findViewById<TextView>(R.id.live_group_pk_info_other_group_name)
            val initialScore = convertView.findViewById<TextView>(R.id.live_group_pk_info_other_group_initial_score)
            holder = ViewHolder(name, initialScore)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        holder.name.text = getGroup(position).name
        holder.initialScore.text = getGroup(position).initialScore.toString()
        return convertView!!
    }

    data class ViewHolder(
            var name: TextView,
            var initialScore: TextView
    )

    /**
     * A position outside groups throws IndexOutOfBoundsException.
     */
    fun getGroup(position: Int): GroupPKPresenter.GroupInfo {
        return groups[position]
    }
}
