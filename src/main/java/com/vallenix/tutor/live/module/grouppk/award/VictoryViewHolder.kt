/*
 * Binds the winning group's data into the victory overlay and supplies the views the base
 * animations act on. The member header slides in as headerView, and the congratulation text scales
 * in as titleView. It also plays animated WebP stars and flowers, and it can hide the flowers on
 * their own.
 */
package com.vallenix.tutor.live.module.grouppk.award

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.group.GroupResourceHelper
import com.vallenix.tutor.live.module.grouppk.model.AwardGroupInfo
import com.vallenix.tutor.live.ui.GroupPKMemberHeaderContainer
import com.bramenia.android.common.util.ResourceUtils

class VictoryViewHolder(
        rootView: View,
        private val victoryGroupInfo: AwardGroupInfo) : VictoryAnimationBase(rootView) {

    /**
     * 获奖小组信息
     */
    private val groupInfoView: GroupPKMemberHeaderContainer =
            rootView.findViewById(LiveResources.IdRes.victory_group_info)
    /**
     * Looked up as a TextView but exposed as View, so showTitle casts it back before setting the
     * text.
     */
    override val titleView: View =
            rootView.findViewById<TextView>(LiveResources.IdRes.group_pk_victory_title)
    private val startImage: ImageView = rootView.findViewById(LiveResources.IdRes.live_group_pk_two_start)!!
    private val flowersImage: ImageView = rootView.findViewById(LiveResources.IdRes.live_group_pk_sprinkle_flowers)!!

    override val headerView: View
        get() = groupInfoView

    override fun bindGroupInfo() {
        groupInfoView.setGroupInfo(victoryGroupInfo)
    }

    override fun showTitle() {
        titleView.visibility = View.VISIBLE
        (titleView as TextView).text = ResourceUtils.getFormattedString(
                LiveResources.StringRes.live_group_pk_award_congratulate_title, victoryGroupInfo.name)
    }

    override fun showStars() {
        // setAnimatedWebp is reached through with(GroupResourceHelper), which brings that object
        // into scope as the receiver its extension needs.
        with(GroupResourceHelper) { startImage.setAnimatedWebp(LiveResources.Drawable.live_group_pk_two_start) }
        with(GroupResourceHelper) { flowersImage.setAnimatedWebp(LiveResources.Drawable.live_group_pk_sprinkle_flowers) }
    }

    override fun hideFlowers() {
        // Only the flowers are hidden; the stars image keeps its state.
        flowersImage.visibility = View.GONE
    }
}
