/*
 * Builds and drives a two-option understand/misunderstand ballot panel: one inflated layout holds
 * two tappable options, two result views and a tip text. A tap submits that option's Choice and
 * starts a scale-up that sets locked until it ends. While locked, showVoteResult and
 * showStatistics only store their input as pending, and the animators' end listeners replay it
 * later. showVote swaps to the results, marks the chosen side and shrinks that option toward the
 * progress size while the results fade in. Stage callbacks only change enabling, scale and
 * visibility.
 */
package com.vallenix.tutor.live.module.large.ballot.widget.understand

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.ext.addOnAnimationEndListener
import com.vallenix.tutor.live.common.ext.addOnAnimationStartListener
import com.vallenix.tutor.live.common.ext.removeAllListenersAndCancel
import com.vallenix.tutor.live.data.ballot.Choice
import com.vallenix.tutor.live.data.ballot.Vote
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.large.ballot.model.BallotStatisticsInfo
import com.vallenix.tutor.live.module.large.ballot.widget.AbstractBallotPanel
import com.vallenix.tutor.live.module.large.ballot.widget.ChoiceSubmitHandler
import com.bramenia.android.common.util.ResUtils

/**
 * 针对不能听懂投票构建的投票框显示视图
 */
class UnderstandBallotViewWrapper(parent: ViewGroup, submitHandler: ChoiceSubmitHandler) : AbstractBallotPanel(submitHandler) {
    /**
     * 在有竞争的动画过程中有需要等待动画完成后进行的操作时,将其都设定到那个动画完成过程中
     */
    private var locked = false

    companion object {
        /**
         * Length in ms of the tap scale-up from 1.0 to 1.2; showVote's animation then starts from
         * that 1.2 scale.
         */
        private const val ANIM_DURATION = 200L
    }

    /**
     * Vote held back while a scale animation runs; that animator's end listener shows it and
     * clears it.
     */
    private var pendingVote: Vote? = null
    /**
     * Latest statistics received; resultAnimator's end listener applies them and clears them, so a
     * value that arrived while locked shows after the fade-in.
     */
    private var pendingStatistics: BallotStatisticsInfo? = null

    private val understandKey: String
    private val understandChoice: Choice

    private val misunderstandKey: String
    private val misunderstandChoice: Choice
    /**
     * Whether the next percentage update animates: it stays true until at least one option has a
     * count, and later updates then jump straight to the value.
     */
    private var animateResult = true
    private val debugLog: IDebugLog = FrogLog.createLog("UnderstandBallotViewWrapper")

    private val ballotView: View
    private val choiceContainer: View
    private val understandChoiceView: UnderstandBallotChoiceView
    private val understandAnimator: ValueAnimator
    private val misunderstandChoiceView: UnderstandBallotChoiceView
    private val misunderstandAnimator: ValueAnimator

    private val resultContainer: View
    private val resultTipText: TextView
    private val understandResultView: UnderstandBallotResultView
    private val misunderstandResultView: UnderstandBallotResultView
    private val resultAnimator: AnimatorSet
    /**
     * A new set is created for each shown vote, so the field is nullable and the old set is
     * cancelled before it is replaced and on release.
     */
    private var voteAnimator: AnimatorSet? = null

    /**
     * Each option gets its own animator; the start and end listeners bracket the locked window,
     * and on end the latest pending vote is shown once.
     */
    private fun createScaleAnimator(view: View): ValueAnimator {
        return ValueAnimator.ofFloat(1f, 1.2f).apply {
            this.interpolator = AccelerateDecelerateInterpolator()
            this.duration = ANIM_DURATION
            this.addUpdateListener {
                val scale = it.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            this.addOnAnimationStartListener {
                locked = true
            }
            this.addOnAnimationEndListener {
                locked = false
                pendingVote?.apply {
                    showVote(this)
                    pendingVote = null
                }
            }
        }
    }

    init {
        // Understand uses choice key index 3 and misunderstand uses index 2; the same keys are
        // submitted and are looked up by showStatistics and showVote.
        understandKey = getChoiceKeys()[3]
        understandChoice = Choice.wrapAsChoice(listOf(understandKey))
        misunderstandKey = getChoiceKeys()[2]
        misunderstandChoice = Choice.wrapAsChoice(listOf(misunderstandKey))

        ballotView = LayoutInflater.from(parent.context).inflate(R.layout.live_view_understand_ballot, parent, false)
        choiceContainer = ballotView.findViewById(R.id.understandBallotChoiceContainer)!!
        understandChoiceView = choiceContainer.findViewById(R.id.understandBallotChoiceUnderstand)
        understandAnimator = createScaleAnimator(understandChoiceView)
        // Submits first, then scales up; the scale-up holds back later vote and statistics updates
        // until it finishes.
        understandChoiceView.setOnClickListener { submitHandler.onChoiceSubmitted(understandChoice);understandAnimator.start() }
        misunderstandChoiceView = choiceContainer.findViewById(R.id.understandBallotChoiceMisunderstand)
        misunderstandAnimator = createScaleAnimator(misunderstandChoiceView)
        misunderstandChoiceView.setOnClickListener { submitHandler.onChoiceSubmitted(misunderstandChoice);misunderstandAnimator.start() }

        resultContainer = ballotView.findViewById(R.id.understandBallotResultContainer)!!
        resultTipText = resultContainer.findViewById(R.id.understandBallotResultTipText)!!
        understandResultView = resultContainer.findViewById(R.id.understandBallotResultUnderstand)!!
        understandResultView.name = ResUtils.getString(R.string.live_understand_ballot_text_understand)
        misunderstandResultView = resultContainer.findViewById(R.id.understandBallotResultMisunderstand)!!
        misunderstandResultView.name = ResUtils.getString(R.string.live_understand_ballot_text_misunderstand)
        // Fades the result container in over 240 ms; on end the choices are hidden and any
        // statistics that arrived meanwhile are applied.
        resultAnimator = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 240L
            playTogether(ObjectAnimator.ofFloat(resultContainer, "alpha", 0f, 1f))
            addOnAnimationEndListener {
                choiceContainer.visibility = View.INVISIBLE
                pendingStatistics?.apply {
                    showStatistics(this)
                    pendingStatistics = null
                }
            }
        }
    }

    override fun showStatistics(ballotStatistics: BallotStatisticsInfo) {
        pendingStatistics = ballotStatistics
        // pendingStatistics is already set, so a skipped update is applied later by
        // resultAnimator's end listener.
        if (locked) {
            return
        }
        val onlineStudentCount = ballotStatistics.onlineStudentCount
        // With no online students there is nothing to divide by, so both sides show 50 percent.
        if (onlineStudentCount <= 0) {
            understandResultView.setPercentage(50, animateResult)
            misunderstandResultView.setPercentage(50, animateResult)
            animateResult = false
            return
        }
        // A missing key counts as zero votes.
        val understandChoiceCount = ballotStatistics.choice2count[understandKey] ?: 0
        updateResultView(understandResultView, understandChoiceCount, onlineStudentCount)
        val misunderstandChoiceCount = ballotStatistics.choice2count[misunderstandKey] ?: 0
        updateResultView(misunderstandResultView, misunderstandChoiceCount, onlineStudentCount)
        // 两个选项都还没有人选时，下次更新仍带动画
        animateResult = understandChoiceCount <= 0 && misunderstandChoiceCount <= 0
    }

    private fun updateResultView(resultView: UnderstandBallotResultView, choiceCount: Int, onlineStudentCount: Int) {
        resultView.setPercentage(percentageOf(choiceCount, onlineStudentCount), animateResult)
    }

    private fun percentageOf(choiceCount: Int,  onlineStudentCount: Int): Int {
        // Example: 3 of 7 students gives 300/7 = 42.86, which rounds up to 43.
        return roundPercentage((choiceCount * 100).toFloat() / onlineStudentCount)
    }

    private fun roundPercentage(percentage: Float): Int {
        // Example: 199 of 200 gives 99.5, which floors to 99, and 1 of 200 gives 0.5, which rounds
        // up to 1. Counts above the online total give values over 100, which the result view
        // clamps to 100.
        return if (percentage > 99) {
            // 超过99%时向下取整，未全部选择时不显示100%
            Math.floor(percentage.toDouble())
        } else {
            // 无论如何都用进一法
            Math.ceil(percentage.toDouble())
        }.toFloat().toInt()
    }

    override fun showVoteResult(vote: Vote?, withAnim : Boolean) {
        // Storing the vote before the lock check lets the scale animator's end listener show it
        // later.
        pendingVote = vote
        if (locked) {
            return
        }
        showVote(vote)
    }

    override fun showVotingStage() {
        setChoicesEnabled(false)
    }

    override fun showResultStage() {
        // Ending the result stage cancels any tap scale-ups, restores both options to normal size
        // and re-enables taps.
        resetState()
    }

    override fun showSubmitStage() {
        ballotView.visibility = View.INVISIBLE
    }

    override fun setVotingEnabled(enabled : Boolean) {
        // Switches back to the choice container and hides the results.
        showChoices()
    }

    override fun getDebugLog(): IDebugLog {
        return debugLog
    }

    override fun getView(): View {
        return ballotView
    }

    override fun release() {
        // Listeners are removed before cancelling, so no end callback replays pending data into a
        // released panel.
        understandAnimator.removeAllListenersAndCancel()
        misunderstandAnimator.removeAllListenersAndCancel()
        resultAnimator.removeAllListenersAndCancel()
        voteAnimator?.cancel()
        super.release()
    }

    private fun resetState() {
        understandAnimator.cancel()
        understandChoiceView.scaleX = 1f
        understandChoiceView.scaleY = 1f
        misunderstandAnimator.cancel()
        misunderstandChoiceView.scaleX = 1f
        misunderstandChoiceView.scaleY = 1f
        setChoicesEnabled(true)
    }

    private fun setChoicesEnabled(enabled: Boolean) {
        understandChoiceView.isEnabled = enabled
        misunderstandChoiceView.isEnabled = enabled
    }

    private fun showChoices() {
        choiceContainer.visibility = View.VISIBLE
        resultContainer.visibility = View.INVISIBLE
    }

    private fun showVote(vote: Vote?) {
        // Without a vote only the result container is shown; the names, the tip and the animation
        // stay unchanged.
        if (vote == null) {
            resultContainer.visibility = View.VISIBLE
            choiceContainer.visibility = View.INVISIBLE
            return
        }
        resultContainer.visibility = View.VISIBLE
        // The vote's choice keys are joined into one string; only an exact match with
        // understandKey counts as understand, and anything else is treated as misunderstand.
        val hasChose = vote.choice.iterator().asSequence().joinToString("") == understandKey
        val understandTextRes = if (hasChose) R.string.live_understand_ballot_text_understand
            else R.string.live_understand_ballot_text_understand
        var understandResultText = ResUtils.getString(understandTextRes)
        if (hasChose) {
            understandResultText += "（已选）"
        }
        val misunderstandTextRes = if (hasChose) R.string.live_understand_ballot_text_misunderstand
            else R.string.live_understand_ballot_text_misunderstand
        var misunderstandResultText = ResUtils.getString(misunderstandTextRes)
        // The selected marker goes on whichever side was chosen, so exactly one name carries it.
        if (!hasChose) {
            misunderstandResultText += "（已选）"
        }
        understandResultView.name = understandResultText
        misunderstandResultView.name = misunderstandResultText
        val tipRes = if (hasChose) R.string.live_understand_ballot_result_understand_hint
            else R.string.live_understand_ballot_result_misunderstand_hint
        resultTipText.text = ResUtils.getString(tipRes)

        // Ratio of the result progress width to the option size, so the chosen option scales from
        // 1.2 to the progress view's size while moving down half an option.
        val scale = ResUtils.getDimensionPixelSize(R.dimen.live_understand_ballot_result_progress_width).toFloat() /
                ResUtils.getDimensionPixelSize(R.dimen.live_understand_ballot_choice_option_size)
        val targetView = if (hasChose) understandChoiceView else misunderstandChoiceView
        val hiddenView = if (hasChose) misunderstandChoiceView else understandChoiceView
        val scaleXAnim = ObjectAnimator.ofFloat(targetView, "scaleX", 1.2f, scale)
        val scaleYAnim = ObjectAnimator.ofFloat(targetView, "scaleY", 1.2f, scale)
        val translationYAnim = ObjectAnimator.ofFloat (
                targetView,
                "translationY",
                0f,
                ResUtils.getDimensionPixelSize(R.dimen.live_understand_ballot_choice_option_size) / 2f
        )

        // Each call replaces the previous vote animation; it runs alongside the shared set's
        // alpha fade.
        voteAnimator?.cancel()
        voteAnimator = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = resultAnimator.duration
            playTogether(scaleXAnim, scaleYAnim, translationYAnim)
        }
        // The chosen option keeps its frame but hides its content, while the other option
        // disappears.
        targetView.hideContent()
        hiddenView.visibility = View.INVISIBLE
        // The vote animation and the fade share the 240 ms duration, so they finish together.
        voteAnimator?.start()
        resultAnimator.start()
    }
}
