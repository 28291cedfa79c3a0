/*
 * Shows the group PK screens over the live room by implementing GroupPKView with three views, each
 * inflated from a ViewStub only on first use: an info view, a round-score view and a rank/result
 * view. The constructor looks up the stubs and the keynote container, and records the container's
 * top once it has been laid out. That offset is handed to the round view when it is created. Show
 * methods create their view if needed and forward data, while hide methods act only on views that
 * already exist. Fetch errors become toasts, and the record permission request goes through the
 * activity.
 */
package com.vallenix.tutor.live.module.grouppk

import android.Manifest
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.common.base.RoomActivity
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler
import com.vallenix.tutor.live.engine.common.widget.state.GroupPKState
import com.vallenix.tutor.live.helper.PermissionDialogHelper
import com.vallenix.tutor.live.module.grouppk.aspect.GroupPKInfoView
import com.vallenix.tutor.live.module.grouppk.aspect.GroupPkRoundView
import com.vallenix.tutor.live.module.grouppk.award.GroupPkResultView
import com.vallenix.tutor.live.module.grouppk.model.AwardGroupInfo
import com.vallenix.tutor.live.module.grouppk.model.RankScoreInfo
import com.vallenix.tutor.live.module.grouppk.model.RoundScoreInfo
import com.vallenix.tutor.live.module.grouppk.model.TotalScoreInfo
import com.bramenia.android.common.util.ToastUtils

class GroupPKPanel(activity: RoomActivity, rootView: View) : GroupPKContract.GroupPKView {
    override fun release() {
        super.release()
    }

    /**
     * Kept for the permission request, its rationale handler and the no-audio dialog.
     */
    private val activity: RoomActivity = activity

    private val keynoteContainer: View
    private val pkInfoViewStub: ViewStub
    private val pkRoundViewStub: ViewStub
    private val pkFinalStub: ViewStub

    /**
     * Stays 0 until the keynote container's top is read, either at construction or on a later
     * layout pass.
     */
    private var containerTop: Int = 0

    init {
        keynoteContainer = rootView.findViewById(LiveResources.IdRes.live_keynote_container)!!
        // Wait for the first layout pass before reading the container's position
        if (keynoteContainer.width<=0 && keynoteContainer.height<=0) {
            keynoteContainer.getViewTreeObserver().addOnGlobalLayoutListener(object:ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    // The listener removes itself on the first pass where the container has a
                    // size, so the top is recorded once.
                    if (keynoteContainer.width > 0 || keynoteContainer.height > 0) {
                        keynoteContainer.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this)
                        keynoteContainer.width + keynoteContainer.height
                        setContainerTop(keynoteContainer.top)
                    }
                }

            })
        } else {
            keynoteContainer.width + keynoteContainer.height
            setContainerTop(keynoteContainer.top)
        }
        pkInfoViewStub = rootView.findViewById(LiveResources.IdRes.live_view_group_pk_info_viewstub)!!
        pkRoundViewStub = rootView.findViewById(LiveResources.IdRes.live_view_group_pk_round_viewstub)!!
        pkFinalStub = rootView.findViewById(LiveResources.IdRes.live_view_group_pk_final_viewstub)!!
    }

    private fun setContainerTop(top: Int) {
        containerTop = top
    }



    /**
     * Asks for RECORD_AUDIO and READ_EXTERNAL_STORAGE together, but the callback depends only on
     * RECORD_AUDIO. It gets true when RECORD_AUDIO is granted, and false plus the no-audio dialog
     * when it is denied. It is not called at all when RECORD_AUDIO appears in neither list, so the
     * storage outcome alone never reaches the caller.
     */
    override fun requestRecordPermission(callback: (Boolean) -> Unit) {
        PermissionRequester.from(activity)
            .setPermissions(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .setRationaleAction(
                PermissionRationaleHandler(activity)
            )
            .setGrantedCallback { granted: List<String> ->
                if (granted.contains(Manifest.permission.RECORD_AUDIO)) {
                    callback(true)
                }
            }
            .setDeniedCallback { denied: List<String> ->
                if (denied.contains(Manifest.permission.RECORD_AUDIO)) {
                    callback(false)
                    PermissionDialogHelper.showNoAudioPermissionDialog(activity)
                }
            }
            .start()
    }

    private var pkInfoView: GroupPKInfoView? = null

    /**
     * A ViewStub can be inflated only once, since inflating removes it from its parent, so the
     * null check makes this the single inflation point; the OK button is wired to hidePKInfo.
     */
    private fun ensurePKInfoView() {
        if (pkInfoView == null) {
            val view = pkInfoViewStub.inflate()
            val pkInfoView = GroupPKInfoView(view)
            this.pkInfoView = pkInfoView
            pkInfoView.setOkAction {
                hidePKInfo()
            }
        }
    }

    override fun showPKInfo(
        thisGroupInfo: GroupPKPresenter.GroupInfo,
        otherGroupInfos: MutableList<GroupPKPresenter.GroupInfo>
    ) {
        ensurePKInfoView()
        pkInfoView?.bindGroupInfo(thisGroupInfo, otherGroupInfos)
    }

    override fun hidePKInfo() {
        // Hides the info view (background and display area).
        pkInfoView?.hide()
    }

    private var roundView: GroupPkRoundView? = null

    private fun ensureRoundView() {
        if (roundView == null) {
            // containerTop is read only here, so a round view created before the layout listener
            // fires keeps an offset of 0.
            roundView = GroupPkRoundView(pkRoundViewStub.inflate(),containerTop)
        }
    }

    override fun showRoundScores(
        roundScores: MutableList<RoundScoreInfo>,
        totalScores: MutableList<TotalScoreInfo>,
        rankScores: MutableList<RankScoreInfo>
    ) {
        ensureRoundView()
        roundView?.updateScores(roundScores, totalScores, rankScores)
    }

    /**
     * Does nothing if no round view has been created yet; withAnim is passed through as is.
     */
    override fun hidePKRoundInteractionQuiz(withAnim: Boolean) {
        roundView?.hide(withAnim)
    }


    private var rankView: GroupPkResultView? = null

    private fun ensureRankView() {
        if (rankView == null) {
            rankView = GroupPkResultView(pkFinalStub.inflate())
        }
    }

    /**
     * Runs in two stages: the round view plays the full-attendance display for roundScores, and
     * its completion block then opens the animated final rank, passing callback on as the rank's
     * animation-end callback.
     */
    override fun showRoundRank(
        roundScores: MutableList<RoundScoreInfo>,
        rankScores: MutableList<RankScoreInfo>,
        callback: (() -> Unit)?
    ) {
        ensureRoundView()
        roundView?.showFullAttendance(roundScores) {
            // 显示排行榜
            showFinalRank(rankScores, true, callback)
        }
    }

    override fun showFinalRank(
        rankScores: MutableList<RankScoreInfo>,
        animated: Boolean,
        animEndCallback: (() -> Unit)?
    ) {
        ensureRankView()
        rankView?.showRank(rankScores, animated, animEndCallback)
    }

    /**
     * FULL_ATTENDANCE selects the full-attendance message; every other round type falls back to
     * the interaction-quiz message.
     */
    override fun showRoundFetchError(pkRoundType: GroupPKState.PKRoundType) {
        val stringRes: Int
        if (pkRoundType == GroupPKState.PKRoundType.FULL_ATTENDANCE) {
            stringRes = LiveResources.StringRes.live_group_pk_round_full_attendance_fetch_fail
        } else {
            stringRes = LiveResources.StringRes.live_group_pk_round_interaction_quiz_fetch_fail
        }
        ToastUtils.show(stringRes)

    }


    override fun showAwardFetchError() {
        ToastUtils.show(LiveResources.StringRes.live_group_pk_award_fetch_fail)
    }

    /**
     * This method and the two below share the one lazily created result view, and play its
     * self-victory, other-victory and failure-comfort displays respectively.
     */
    override fun showVictoryGroup(victoryGroupInfo: AwardGroupInfo) {
        ensureRankView()
        rankView?.playSelfVictory(victoryGroupInfo)
    }

    override fun showVictoryGroups(victoryGroupInfos: MutableList<AwardGroupInfo>) {
        ensureRankView()
        rankView?.playOtherVictory(victoryGroupInfos)
    }

    override fun showOwnGroupAward(thisGroupInfo: AwardGroupInfo) {
        ensureRankView()
        rankView?.playFailureComfort(thisGroupInfo)
    }

    /**
     * No-op until a rank or award display has created the result view.
     */
    override fun hideAward() {
        rankView?.hide()
    }



}
