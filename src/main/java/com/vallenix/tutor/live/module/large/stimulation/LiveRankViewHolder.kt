/*
 * Defines the view holder for a rank page, whose container is made by inflating a ViewStub found
 * under rootView. Subclasses supply the page's slide page, list, reward and team-score tabs,
 * loading view and retry view.
 */
package com.vallenix.tutor.live.module.large.stimulation

import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.container.ContainerHolder

internal abstract class LiveRankViewHolder(
        val rootView: View,
        initOperator: (LiveRankViewHolder) -> Unit) : ContainerHolder<LiveRankViewHolder>(initOperator) {

    override fun initContainerView(): View {
        // ViewStub.inflate removes the stub from its parent, so this must run only once per
        // rootView; a later lookup of the stub returns null.
        return rootView.findViewById<ViewStub>(LiveResources.id.live_rank_page_stub).inflate()
    }

    abstract fun getRankSlidePage(): View

    abstract fun getRankListView(): RecyclerView

    abstract fun getRewardTab(): TextView

    abstract fun getTeamScoreTab(): TextView

    abstract fun getLoadingView(): ProgressBar

    abstract fun getRetryView(): View
}
