/*
 * Android view for the team PK module. It finds a cover view and five ViewStubs in the given root,
 * inflates each panel the first time it is shown and keeps it for reuse. Each panel show hides the
 * other panels and sets the cover: visible for grouping and result, gone for round and rank. Retry
 * tips hide everything and hand their action to the tip view. While registered on the default
 * EventBus, the view forwards reward and web-plugin events to the presenter.
 */
package com.vallenix.tutor.live.module.teampk

import android.view.View
import android.view.ViewStub
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin
import com.vallenix.tutor.live.module.reward.WebLoadConfig
import com.vallenix.tutor.live.module.reward.WebLoadRewardEvent
import com.vallenix.tutor.live.module.teampk.TeamPKContract.TeamPKPresenterContract
import com.vallenix.tutor.live.module.teampk.TeamPKContract.TeamPKViewContract
import com.vallenix.tutor.live.module.teampk.view.TeamPKGroupView
import com.vallenix.tutor.live.module.teampk.view.TeamPKRankView
import com.vallenix.tutor.live.module.teampk.view.TeamPKRoundView
import com.vallenix.tutor.live.module.teampk.view.TeamPKTipView
import com.vallenix.tutor.live.module.teampk.view.TeamPkResultView
import com.bramenia.android.common.helper2.setVisible
import com.bramenia.android.common.util.ResUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TeamPKView(rootView: View, private val presenter: TeamPKPresenterContract) : TeamPKViewContract {

    /**
     * The !! makes construction fail at once if the root layout lacks any of these ids.
     */
    private val coverView: View = rootView.findViewById(R.id.live_team_pk_cover)!!
    private val tipStub: ViewStub = rootView.findViewById(R.id.live_team_pk_tip_stub)!!
    private val groupingStub: ViewStub = rootView.findViewById(R.id.live_team_pk_grouping_stub)!!
    private val roundStub: ViewStub = rootView.findViewById(R.id.live_team_pk_round_stub)!!
    private val resultStub: ViewStub = rootView.findViewById(R.id.live_team_pk_result_stub)!!
    private val rankStub: ViewStub = rootView.findViewById(R.id.live_team_pk_rank_stub)!!
    /**
     * Each stays null until its stub is inflated, and the ?. calls make hiding a panel that was
     * never shown a no-op.
     */
    private var tipView: TeamPKTipView? = null
    private var groupingView: TeamPKGroupView? = null
    private var roundView: TeamPKRoundView? = null
    private var resultView: TeamPkResultView? = null
    private var rankView: TeamPKRankView? = null

    override fun register2() {
        EventBus.getDefault().register(this)
    }

    /**
     * Also hides every panel, so teardown leaves nothing on screen.
     */
    override fun unregister2() {
        EventBus.getDefault().unregister(this)
        hideAllViews()
    }

    override fun hideAll() {
        hideAllViews();
    }

    /**
     * Same as hideAllViews but leaves roundView alone, so the scores stay up while the other
     * panels close.
     */
    override fun hideExceptRound() {
        coverView.visibility = View.GONE
        tipView?.setVisible(false)
        groupingView?.hide(false)
        resultView?.hide()
        rankView?.hide()
    }

    private fun hideAllViews() {
        coverView.visibility = View.GONE
        tipView?.setVisible(false)
        groupingView?.hide(false)
        roundView?.hide()
        resultView?.hide()
        rankView?.hide()
    }

    /**
     * The stub's layout must inflate to a TeamPKTipView. ViewStub.inflate works only once, so the
     * result is cached behind the null check.
     */
    private fun inflateTipView() {
        if (tipView == null) {
            tipView = tipStub.inflate() as TeamPKTipView
        }
    }

    /**
     * Hides every panel, the round included, so the retry tip stands alone. The action is handed
     * to the tip's showRetry.
     */
    private fun showTipWithAction(text: String, action: () -> Unit) {
        hideAllViews()
        inflateTipView()
        tipView?.setVisible(true)
        tipView?.showRetry(text, action)
    }

    /**
     * Hides nothing, so the loading state appears over whatever panel is currently visible.
     */
    override fun showTip() {
        inflateTipView()
        tipView?.setVisible(true)
        tipView?.showLoading()
    }

    override fun hideTip() {
        tipView?.setVisible(false)
    }

    /**
     * Grouping sits over the visible cover. Unlike the other panel shows, this leaves the grouping
     * view itself to show().
     */
    private fun showGroupingView() {
        coverView.visibility = View.VISIBLE
        tipView?.setVisible(false)
        roundView?.hide()
        resultView?.hide()
        rankView?.hide()
        if (groupingView == null) {
            groupingView = TeamPKGroupView(groupingStub.inflate())
        }
    }

    override fun showGrouping(groupingInfo: TeamPKGroupingInfo, animated: Boolean) {
        showGroupingView()
        groupingView?.show(groupingInfo, animated)
    }

    override fun showCommonRetry() {
        showTipWithAction(ResUtils.getString(R.string.live_team_pk_retry_message_common), presenter::retryCurrentState)
    }

    override fun showRound(roundData: TeamPKScoreInfo, animated: Boolean) {
        coverView.visibility = View.GONE
        tipView?.setVisible(false)
        // This is the only call that passes true to the grouping panel's hide. Every other path
        // passes false.
        groupingView?.hide(true)
        resultView?.hide()
        rankView?.hide()
        if (roundView == null) {
            roundView = TeamPKRoundView(roundStub.inflate())
        }
        roundView?.show(roundData, animated)
    }

    private fun showResultView() {
        // The result panel, like grouping, appears over the visible cover.
        coverView.visibility = View.VISIBLE
        tipView?.setVisible(false)
        groupingView?.hide(false)
        roundView?.hide()
        rankView?.hide()
        if (resultView == null) {
            resultView = TeamPkResultView(resultStub.inflate())
        }
    }

    override fun showResult(resultData: TeamPKResultInfo) {
        showResultView()
        resultView?.showResult(resultData)
    }

    /**
     * Same text and action as showCommonRetry.
     */
    override fun showCommonRetryAgain() {
        showTipWithAction(ResUtils.getString(R.string.live_team_pk_retry_message_common),
                presenter::retryCurrentState)
    }

    private fun showRankView() {
        // The rank panel, like the round panel, shows with the cover gone.
        coverView.visibility = View.GONE
        tipView?.setVisible(false)
        groupingView?.hide(false)
        roundView?.hide()
        resultView?.hide()
        if (rankView == null) {
            rankView = TeamPKRankView(rankStub.inflate())
        }
    }

    override fun showRank(rankInfo: TeamPKRankInfo, animated: Boolean) {
        showRankView()
        rankView?.show(rankInfo, animated)
    }

    /**
     * Unlike the common retries, the caller supplies the action here instead of retryCurrentState.
     */
    override fun showRankRetry(retryAction: () -> Unit) {
        showTipWithAction(ResUtils.getString(R.string.live_team_pk_retry_message_rank), retryAction)
    }

    /**
     * There are two overloads because EventBus matches on the parameter type. Posts of both
     * WebLoadConfig and WebLoadRewardEvent therefore reach presenter.onRewardEvent.
     */
    @Subscribe
    fun onRewardEvent(rewardEvent: WebLoadConfig) {
        presenter.onRewardEvent()
    }

    @Subscribe
    fun onRewardEvent(rewardEvent: WebLoadRewardEvent) {
        presenter.onRewardEvent()
    }

    /**
     * Every PluginEvent, whatever its type arguments, is passed to the presenter unfiltered.
     */
    @Subscribe
    fun onWebFinishEvent(webRoomEvent: WebRoomPlugin.PluginEvent<*, *>) {
        presenter.onWebFinishEvent(webRoomEvent)
    }
}
