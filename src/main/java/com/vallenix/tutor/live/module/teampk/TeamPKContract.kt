/*
 * Defines the MVP contract for the team PK module. A repository fetches grouping, rank and result
 * data in suspending calls, and it also carries DisplayedRoundStore's members. A presenter
 * receives reward and web-plugin events and retries the current state. A view shows the grouping,
 * round, result and rank panels, plus loading and retry tips. The presenter drives the view, and
 * the view sends bus events and retry taps back to the presenter.
 */
package com.vallenix.tutor.live.module.teampk

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.Presenter
import com.vallenix.tutor.live.engine.common.widget.state.TeamPKState
import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin
import com.vallenix.tutor.live.module.teampk.model.DisplayedRoundStore

interface TeamPKContract {

    /**
     * Every fetch suspends and takes the current TeamPKState, so it must run inside a coroutine.
     * Each result is nullable, and the replay presenter stops without showing anything when
     * grouping info comes back null.
     */
    interface TeamPKRepository : DisplayedRoundStore {
        /**
         * 在coroutine中获取分组信息
         */
        suspend fun fetchGroupingInfo(state: TeamPKState): TeamPKGroupingInfo?
        /**
         * 在coroutine中获取排名信息
         */
        suspend fun fetchRankInfo(state: TeamPKState, ignoreErrorMessage: Boolean): TeamPKRankInfo?
        /**
         * 在coroutine中获取结束后的结果
         */
        suspend fun fetchResult(state: TeamPKState): TeamPKResultInfo?
    }

    /**
     * TeamPKView calls onRewardEvent and onWebFinishEvent from its EventBus subscribers. It binds
     * retryCurrentState as the action of both common retry tips.
     */
    interface TeamPKPresenterContract : Presenter<TeamPKViewContract> {
        /**
         * 收到奖励信息
         */
        fun onRewardEvent()

        /**
         * 网页插件结束
         */
        fun onWebFinishEvent(webRoomEvent: WebRoomPlugin.PluginEvent<*, *>)

        /**
         * 重试当前显示状态
         */
        fun retryCurrentState()
    }

    interface TeamPKViewContract : MvpView {
        /**
         * 开始模块
         */
        fun register2()

        /**
         * 结束模块
         */
        fun unregister2()

        /**
         * 隐藏所有的view
         */
        fun hideAll()

        /**
         * 隐藏除了回合内的所有view
         */
        fun hideExceptRound()

        /**
         * 显示通用错误，显示重试按钮
         */
        fun showCommonRetry()

        /**
         * 显示回合结束的通用错误
         */
        fun showCommonRetryAgain()
        /**
         * In TeamPKView, showTip puts the tip into its loading state without hiding other panels.
         * hideTip hides only the tip.
         */
        fun showTip()
        fun hideTip()

        /**
         * 显示回合数据
         * @param animated 是否有动画
         */
        fun showRound(roundData: TeamPKScoreInfo, animated: Boolean)

        /**
         * 显示分组信息
         * @param animated 加载成功是否有进入的动画
         */
        fun showGrouping(groupingInfo: TeamPKGroupingInfo, animated: Boolean)

        /**
         * 显示结果
         */
        fun showResult(resultData: TeamPKResultInfo)

        /**
         * 显示排名数据
         * @param animated 加载成功是否有进入的动画
         */
        fun showRank(rankInfo: TeamPKRankInfo, animated: Boolean)

        /**
         * 显示排名中的错误提示，确认后重新加载
         */
        fun showRankRetry(retryAction: () -> Unit)
    }
}
