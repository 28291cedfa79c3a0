/*
 * Shows the list of winning groups in the other-groups victory scene. It supplies the RecyclerView
 * and the title text as the views the base class animates. How the groups are laid out depends on
 * how many there are.
 */
package com.vallenix.tutor.live.module.grouppk.award

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.grouppk.adapter.holder.GridVictoryAdapter
import com.vallenix.tutor.live.module.grouppk.adapter.holder.LinearVictoryAdapter
import com.vallenix.tutor.live.module.grouppk.model.AwardGroupInfo

class VictoryGroupView(
        rootView: View,
        private val victoryGroupInfos: List<AwardGroupInfo>
) : VictoryAnimationBase(rootView) {

    companion object {}

    private val groupRecyclerView : RecyclerView = rootView.findViewById(R.id.victory_group_info)!!
    private val victoryTitle: TextView = rootView.findViewById(R.id.group_pk_victory_title)!!
    private val titleContainer : View = rootView.findViewById(R.id.group_pk_title_container)!!

    /**
     * Returns the group list itself, so header animations move the whole list.
     */
    override val headerView: View get() {
        return groupRecyclerView
    }

    override val titleView: View get() {
        return victoryTitle
    }

    /**
     * More than two groups get a three-column grid with ItemSpacingDecoration. Two or fewer get a
     * single vertical column with LinearSpacingDecoration. Each layout is paired with its own
     * adapter type.
     */
    override fun bindGroupInfo() {
        val groups = victoryGroupInfos
        groupRecyclerView.also {
            if (groups.size > 2) {
                it.layoutManager = GridLayoutManager(rootView.context, 3)
                it.addItemDecoration(ItemSpacingDecoration(groups.size))
                it.adapter = GridVictoryAdapter(rootView.context, groups)
            } else {
                it.layoutManager = LinearLayoutManager(rootView.context, RecyclerView.VERTICAL, false)
                it.addItemDecoration(LinearSpacingDecoration())
                it.adapter = LinearVictoryAdapter(rootView.context, groups)
            }
        }
    }

    /**
     * Shows the whole title container, not only victoryTitle.
     */
    override fun showTitle() {
        titleContainer.visibility = View.VISIBLE
    }
}
