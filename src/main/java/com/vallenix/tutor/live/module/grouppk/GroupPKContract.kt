/*
 * Defines the two halves of the group PK screen as interfaces: a model that holds round info, this
 * group and the other groups, and turns rank lists into display data, and a view that shows that
 * data. The model's converters return exactly the types the view's show methods accept.
 * toRoundScores, toTotalScores and toRankScores feed showRoundScores, findVictoryGroup feeds
 * showVictoryGroup, and findAwardGroups feeds showVictoryGroups. Both halves use
 * GroupPKPresenter.GroupInfo for group data.
 */
package com.vallenix.tutor.live.module.grouppk

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.engine.common.widget.state.GroupPKState
import com.vallenix.tutor.live.engine.lecture.userdata.GroupPKRankItem
import com.vallenix.tutor.live.engine.lecture.userdata.GroupPKRoundInfo
import com.vallenix.tutor.live.module.grouppk.model.AwardGroupInfo
import com.vallenix.tutor.live.module.grouppk.model.GroupPKSync
import com.vallenix.tutor.live.module.grouppk.model.RankScoreInfo
import com.vallenix.tutor.live.module.grouppk.model.RoundScoreInfo
import com.vallenix.tutor.live.module.grouppk.model.TotalScoreInfo

/**
 * 小组 PK View & Model 契约
 * @see [com.vallenix.tutor.live.module.grouppk.GroupPKPresenter]
 */
interface GroupPKContract {

    /**
     * Extends GroupPKSync, so an implementation also carries whatever that interface declares
     * alongside the PK state below.
     */
    interface GroupPKModel : GroupPKSync {

        /**
         * Nullable, and setRoundInfo accepts null, so readers must handle a missing round.
         */
        val roundInfo: GroupPKRoundInfo?

        val thisGroupInfo: GroupPKPresenter.GroupInfo

        /**
         * Exposed as a mutable list, and the same type is handed straight to
         * GroupPKView.showPKInfo.
         */
        val otherGroupInfos: MutableList<GroupPKPresenter.GroupInfo>


        fun setRoundCount(count: Int)

        /**
         * The parameter is named pkRoundType, the same name loadRoundInfo uses for its round type.
         */
        fun setRoundIndex(pkRoundType: Int)

        fun setRoundInfo(roundInfo: GroupPKRoundInfo?)

        /**
         * Unlike setRoundInfo, this takes a non-null round info.
         */
        fun updateRoundInfo(roundInfo: GroupPKRoundInfo)

        fun setTeamCount(teamCount: Int)

        fun setSelfName(selfName: String)

        fun setGroupNames(groupNameList: List<String>)


        fun setAwardIndex(awardIndex: Int)

        /**
         * 拉取现阶段互动答题信息
         */
        suspend fun loadRoundInfo(pkRoundType: Int, pkRoundKey: String?, pkSettleTime: Long): GroupPKRoundInfo?



        /**
         * @return 查找胜利的小组
         */
        fun findVictoryGroup(rankList: List<GroupPKRankItem>): AwardGroupInfo

        /**
         * Returns a list, where findVictoryGroup returns a single group; the result type matches
         * GroupPKView.showVictoryGroups.
         */
        fun findAwardGroups(rankList: List<GroupPKRankItem>): MutableList<AwardGroupInfo>

        /**
         * @return 本小组最终胜利
         */
        fun isVictory(rankList: List<GroupPKRankItem>): Boolean

        /**
         * All three converters take the same rank list, and their results are the three arguments
         * of GroupPKView.showRoundScores.
         */
        fun toRoundScores(rankList: List<GroupPKRankItem>): MutableList<RoundScoreInfo>

        fun toTotalScores(rankList: List<GroupPKRankItem>): MutableList<TotalScoreInfo>

        fun toRankScores(rankList: List<GroupPKRankItem>): MutableList<RankScoreInfo>
    }

    /**
     * Each method receives data already shaped by the model; the callbacks on showRoundRank and
     * showFinalRank let the caller continue once the display ends.
     */
    interface GroupPKView: MvpView {

        /**
         * Requests the audio recording permission.
         */
        fun requestRecordPermission(callback: (Boolean) -> Unit)


        /**
         * 显示 PK 详细信息
         */
        fun showPKInfo(thisGroupInfo: GroupPKPresenter.GroupInfo, otherGroupInfos: MutableList<GroupPKPresenter.GroupInfo>)

        /**
         * 隐藏 PK 详细信息
         */
        fun hidePKInfo()

        /**
         * 隐藏现阶段互动答题信息
         */
        fun hidePKRoundInteractionQuiz(withAnim: Boolean = true)

        /**
         * 展示各小组积分信息
         */
        fun showRoundScores(roundScores: MutableList<RoundScoreInfo>, totalScores: MutableList<TotalScoreInfo>, rankScores: MutableList<RankScoreInfo>)


        /**
         * 展示本轮积分后展示排名信息
         */
        fun showRoundRank(roundScores: MutableList<RoundScoreInfo>, rankScores: MutableList<RankScoreInfo>, callback: (() -> Unit)?)


        /**
         * 展示最终排名信息
         */
        fun showFinalRank(rankScores: MutableList<RankScoreInfo>, animated: Boolean, animEndCallback: (() -> Unit)? = null)


        /**
         * 展示各轮 PK 数据出错
         */
        fun showRoundFetchError(pkRoundType: GroupPKState.PKRoundType)

        /**
         * 当前小组胜利
         */
        fun showVictoryGroup(victoryGroupInfo: AwardGroupInfo)

        /**
         * Show other groups got victory.
         */
        fun showVictoryGroups(victoryGroupInfos: MutableList<AwardGroupInfo>)

        /**
         * Show the award of my group.
         */
        fun showOwnGroupAward(thisGroupInfo: AwardGroupInfo)

        /**
         * Hide award animation
         */
        fun hideAward()


        /**
         * 展示拉取排行榜信息出错
         */
        fun showAwardFetchError()
    }
}
