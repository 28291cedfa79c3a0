/*
 * Runs the end-of-match result screen: a final score ranking, a victory scene for this group or
 * for other groups, and a failure comfort scene. Each scene is inflated from its ViewStub the
 * first time it is needed and then kept in a nullable field. Timed steps run as coroutines on the
 * main dispatcher through launchCoroutine, which cancels any running sequence first, so only one
 * timeline runs at a time. playFailureComfort plays the exit of the other-groups victory scene if
 * that scene was inflated. hide cancels the current timeline and every inflated scene's
 * animations.
 */
package com.vallenix.tutor.live.module.grouppk.award

import android.view.View
import android.view.ViewStub
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.grouppk.model.AwardGroupInfo
import com.vallenix.tutor.live.module.grouppk.model.RankScoreInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GroupPkResultView(private val rootView: View) : CoroutineScope {

    companion object {

        // Cubic bezier easing with control points (0.33, 0) and (0, 1)
        @JvmStatic
        fun createInterpolator(): Interpolator =
            PathInterpolatorCompat.create(0.33f, 0f, 0f, 1f)
    }

    private val finalBackground: View = rootView.findViewById(R.id.live_group_pk_final_background)!!
    private val backgroundView: VictoryAwardView = VictoryAwardView(finalBackground)
    private val rankStub: ViewStub = rootView.findViewById(R.id.live_group_pk_final_rank_stub)!!
    private val selfVictoryStub: ViewStub = rootView.findViewById(R.id.live_group_pk_self_victory_stub)!!
    private val otherVictoryStub: ViewStub = rootView.findViewById(R.id.live_group_pk_other_victory_stub)!!
    private val failureComfortStub: ViewStub = rootView.findViewById(R.id.live_group_pk_failure_comfort_stub)!!

    /**
     * The main dispatcher keeps every view call inside the launched blocks on the UI thread.
     */
    override val coroutineContext = Dispatchers.Main
    private var job : Job? = null
    private var rankView : FinalScoreView? = null
    private var selfVictoryView : VictoryViewHolder? = null
    private var otherVictoryView : VictoryGroupView? = null
    private var thisGroupView : FailureAwardView? = null

    /**
     * Cancelling the earlier job stops its remaining delays. For example, calling playSelfVictory
     * during showRank's 2265 ms wait means showFinalScore, and so onFinished, never runs.
     */
    private fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) {
        job?.cancel()
        job = launch(coroutineContext, block = block)
    }

    private fun showRankView() {
        rootView.visibility = View.VISIBLE
        // A ViewStub can be inflated only once, so the null check makes later calls reuse the
        // first inflated view.
        if (rankView == null) {
            val view = rankStub.inflate()
            rankView = FinalScoreView(view)
        }
    }

    /**
     * With animate set, the scores appear after 2265 + 265 + 170 = 2700 ms. Without it they appear
     * at once, in the same coroutine.
     */
    fun showRank(rankScores: List<RankScoreInfo>, animate: Boolean, onFinished: (() -> Unit)?) {
        showRankView()
        launchCoroutine {
            if (animate) {
                backgroundView.showVictory()
                delay(2265L)
                backgroundView.playCurtainAnimation()
                delay(265L)
                backgroundView.hideStage()
                backgroundView.hideWhoIsVictory()
                delay(170L)
            }
            rankView?.showFinalScore(rankScores, onFinished)
        }
    }

    private fun showSelfVictory(info: AwardGroupInfo) {
        rootView.visibility = View.VISIBLE
        // info is used only when the holder is first built. Later calls with different info keep
        // the first group's holder.
        if (selfVictoryView == null) {
            val view = selfVictoryStub.inflate()
            selfVictoryView = VictoryViewHolder(view, info)
        }
    }

    private fun showOtherVictory(victoryGroupInfos: List<AwardGroupInfo>) {
        rootView.visibility = View.VISIBLE
        if (otherVictoryView == null) {
            val view = otherVictoryStub.inflate()
            otherVictoryView = VictoryGroupView(view, victoryGroupInfos)
        }
    }

    private fun showFailureComfort(thisGroupInfo: AwardGroupInfo) {
        rootView.visibility = View.VISIBLE
        if (thisGroupView == null) {
            val view = failureComfortStub.inflate()
            thisGroupView = FailureAwardView(view, thisGroupInfo)
        }
    }

    fun playSelfVictory(victoryGroupInfo: AwardGroupInfo) {
        showSelfVictory(victoryGroupInfo)
        selfVictoryView?.also { playAnimation(it) }
    }

    fun playOtherVictory(victoryGroupInfos: List<AwardGroupInfo>) {
        showOtherVictory(victoryGroupInfos)
        otherVictoryView?.also { playAnimation(it) }
    }

    /**
     * The curtains are hidden and the group info is bound before the coroutine starts. The timed
     * steps follow: stage after 165 ms, scene after 265 ms, title and stars after 300 and 335 ms,
     * flowers hidden at about 3035 ms.
     */
    private fun playAnimation(victoryAnimation: VictoryAnimationBase) {
        backgroundView.hideCurtains()
        victoryAnimation.bindGroupInfo()
        launchCoroutine {
            rankView?.hideFinalScore()
            delay(165L)
            backgroundView.playStageEnter()
            delay(100L)
            victoryAnimation.show()
            victoryAnimation.playEnterAnimation()
            delay(35L)
            victoryAnimation.showTitle()
            victoryAnimation.playScaleAnimation()
            delay(35L)
            victoryAnimation.showStars()
            delay(2700L)
            victoryAnimation.hideFlowers()
        }
    }

    /**
     * The stage is shown at once. The failure appears 335 ms after the victory exit starts, the
     * praise at 500 ms, and the praise is hidden at 2500 ms.
     */
    fun playFailureComfort(thisGroupInfo: AwardGroupInfo) {
        showFailureComfort(thisGroupInfo)
        backgroundView.hideCurtains()
        backgroundView.showStage()
        launchCoroutine {
            otherVictoryView?.playExitAnimation()
            delay(335L)
            thisGroupView?.showFailure()
            delay(165L)
            thisGroupView?.showPraise()
            delay(2000L)
            thisGroupView?.hidePraise()
        }
    }

    /**
     * Inflated scenes stay cached after hiding, so a later show call reuses them.
     */
    fun hide() {
        rootView.visibility = View.GONE
        job?.cancel()
        rankView?.cancelAnimations()
        selfVictoryView?.cancelAnimations()
        otherVictoryView?.cancelAnimations()
        thisGroupView?.cancelAnimations()
    }
}
