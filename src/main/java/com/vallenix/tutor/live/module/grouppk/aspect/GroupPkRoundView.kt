/*
 * Plays the group PK round panel as a chain of animations. The panel slides down over a dimmed
 * background with round scores, which slide away for total scores. After the changed totals
 * animate, the total list fades, the rank list animates in, and a second later the panel slides
 * back up. A shorter full-attendance path shows only round scores, then hides and runs a caller
 * callback. Each stage starts from the previous stage's end listener, with pauses run as
 * main-thread coroutines through launchCoroutine. The animator sets are lazy and built once, so
 * each keeps the slide distance it read when first built.
 */
package com.vallenix.tutor.live.module.grouppk.aspect

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.ext.addOnAnimationEndListener
import com.vallenix.tutor.live.common.ext.addOnAnimationStartListener
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.module.grouppk.adapter.GroupPKRoundScoreAdapter
import com.vallenix.tutor.live.module.grouppk.adapter.RankScoreAdapter
import com.vallenix.tutor.live.module.grouppk.adapter.RoundScoreAdapter
import com.vallenix.tutor.live.module.grouppk.model.RankScoreInfo
import com.vallenix.tutor.live.module.grouppk.model.RoundScoreInfo
import com.vallenix.tutor.live.module.grouppk.model.TotalScoreInfo
import com.vallenix.tutor.live.util.AnimatorUtils
import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.android.common.util.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * keynoteContainerTop is the top offset that init cancels with a negative margin on displayArea;
 * the view is its own CoroutineScope on the main dispatcher.
 */
class GroupPkRoundView(rootView: View, keynoteContainerTop: Int) : ScaledBaseView(), CoroutineScope {
    internal val logger = FrogLog.createLog("GroupPKRoundView")

    /**
     * Handle to the last coroutine started by launchCoroutine. Starting a new one cancels it, and
     * cancelAnimations cancels it, so at most one delayed step is ever pending.
     */
    private var job: Job? = null
    internal val bgView = rootView.findViewById<View>(R.id.live_group_pk_round_bg)
    internal val displayArea = rootView.findViewById<View>(R.id.live_group_pk_round_display_area)
    private val headView = rootView.findViewById<View>(R.id.live_group_pk_round_head)
    private val lightIconView = rootView.findViewById<View>(R.id.live_group_pk_round_bg_icon_light)
    private val roundScoreTitle = rootView.findViewById<TextView>(R.id.live_group_pk_round_head_title_round_score)
    /**
     * Captured once from the layout so resetState can put it back after showFullAttendance
     * replaces the title text.
     */
    private val roundScoreTitleText: CharSequence = roundScoreTitle.text
    private val totalScoreTitle = rootView.findViewById<TextView>(R.id.live_group_pk_round_head_title_total_score)
    private val roundScoreList = rootView.findViewById<RecyclerView>(R.id.live_group_pk_round_round_score_list)
    private val totalScoreList = rootView.findViewById<RecyclerView>(R.id.live_group_pk_round_total_score_list)
    private val rankScoreList = rootView.findViewById<RecyclerView>(R.id.live_group_pk_round_rank_score_list)

    /**
     * Cubic Bezier control points (0.34, 0) and (0.66, 1) give an ease-in-out curve; the same
     * instance goes to the total and rank adapters so their list motion matches the panel's.
     */
    private val interpolator = PathInterpolatorCompat.create(0.34f, 0.0f, 0.66f, 1.0f)

    /**
     * Scaled height of displayArea, written in playAnimation. Show sets start at -slideOffset
     * (panel one full height above rest), and hide sets end there; it is read only when a lazy set
     * is first built.
     */
    internal var slideOffset = 0

    /**
     * Callback for the full-attendance path, run after that path's hide finishes and views are
     * reset; a later showFullAttendance overwrites it.
     */
    private var endAction: (() -> Unit)? = null

    private val roundScoreAdapter = RoundScoreAdapter(roundScoreList)
    private val totalScoreAdapter = GroupPKRoundScoreAdapter(totalScoreList, interpolator)
    private val rankScoreAdapter = RankScoreAdapter(rankScoreList, interpolator)

    /**
     * Delays resume on the UI thread, so every coroutine step below may touch views and start
     * animators directly.
     */
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main

    init {
        roundScoreList.adapter = roundScoreAdapter
        totalScoreList.adapter = totalScoreAdapter
        rankScoreList.adapter = rankScoreAdapter
        roundScoreList.layoutManager = LinearLayoutManager(rootView.context)
        totalScoreList.layoutManager = LinearLayoutManager(rootView.context)
        rankScoreList.layoutManager = LinearLayoutManager(rootView.context)

        applyPadLayout()

        // 所有动画 translationY 都是基于初始位置的，而 view 初始的 top 不一定为 0，
        // 用 margin 把 top 强制校准到 0，这样后面只需要用 translationY
        displayArea.apply {
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = -keynoteContainerTop
            layoutParams = marginLayoutParams
        }

        // Runs after the margin change so scaling and pivots apply to the calibrated position.
        applyScaleIfNeeded(displayArea)
    }

    override fun applyScaleIfNeeded(view: View) {
        super.applyScaleIfNeeded(view)
        // 注意 scale 类动画都是基于 pivot 点的
        view.pivotX = ResourceUtils.getDimensionPixelSize(
            R.dimen.live_group_pk_round_head_width
        ) / 2f
        // pivotY 0 keeps the top edge fixed while scaling, and pivotX sits at half the head width
        // (a 600 px head gives 300), so the panel scales about its centre line.
        view.pivotY = 0f
    }

    private fun applyPadLayout() {
        // Phone layouts keep the XML values; only pads swap the head background, light icon margin
        // and head height.
        if (!DeviceUtil.isPad()) {
            return
        }

        headView.background = ResourceUtils.getDrawable(
            R.drawable.live_group_pk_round_head_bg_pad
        )

        (lightIconView.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.topMargin = ResourceUtils.getDimensionPixelSize(
                R.dimen.live_group_pk_round_bg_light_icon_margin_top_pad
            )
            // Reassigning layoutParams is what makes the view request a new layout with the
            // changed margin.
            lightIconView.layoutParams = it
        }

        headView.layoutParams.let {
            it.height = ResourceUtils.getDimensionPixelSize(
                R.dimen.live_group_pk_round_head_height_pad
            )
            headView.layoutParams = it
        }
    }

    // region 子分队战成绩
    fun updateScores(
        roundScores: List<RoundScoreInfo>,
        totalScores: List<TotalScoreInfo>,
        rankScores: List<RankScoreInfo>
    ) {
        launchCoroutine {
            // The scores appear one second after the call. A second updateScores within that
            // second cancels this one through launchCoroutine, so only the latest lists are shown.
            delay(1000)

            // 每一个阶段都在动画前设置好 scores
            // Scores
            roundScoreAdapter.items = roundScores
            // Each list gets a full rebind because the whole item list is replaced.
            roundScoreAdapter.notifyDataSetChanged()
            totalScoreAdapter.items = totalScores
            totalScoreAdapter.notifyDataSetChanged()
            rankScoreAdapter.items = rankScores
            rankScoreAdapter.notifyDataSetChanged()

            logger.putField(
                "roundScores",
                roundScores
            ).putField(
                "totalScores",
                totalScores
            ).putField(
                "rankScores",
                rankScores
            ).warn("show")

            // Round
            playAnimation { showAnimatorSet }
        }
    }

    /**
     * Takes a lambda rather than an Animator so a lazy set is first built only after slideOffset
     * has been set from the measured height.
     */
    private fun playAnimation(function: ()-> Animator) {
        // INVISIBLE, unlike GONE, still takes part in layout, so the panel gets measured while
        // hidden before the slide starts.
        displayArea.visibility = View.INVISIBLE

        // Only when both width and height are non-positive is the start deferred to the layout
        // listener, which receives the same lambda.
        if (displayArea.width <= 0 && displayArea.height <= 0) {
            // 尚未完成布局，等布局后再播放
            displayArea.viewTreeObserver.addOnGlobalLayoutListener(
                ShowAnimLayoutListener(displayArea, this, function)
            )
        } else {
            // In this laid-out branch, the panel is moved one full scaled height above its rest
            // position, off the top, before the slide starts.
            displayArea.width
            // 滑动距离取展示区域的高度
            slideOffset = scaleValue(displayArea.height)

            // The background is made visible here; the show set's alpha animator then fades it in
            // from 0.
            bgView.visibility = View.VISIBLE
            displayArea.visibility = View.VISIBLE
            logger.warn("showAnim/start")
            // Invoking the lambda builds the lazy set on the first call, freezing the current
            // slideOffset into it; later calls reuse that same set.
            function().start()
        }
    }

    /**
     * The Lazy delegate is kept as its own field so cancelAnimations can ask isInitialized() and
     * avoid building this set just to cancel it.
     */
    private val showAnimatorSetDelegate = lazy {
        buildRoundShowAnimatorSet().addOnAnimationEndListener {
            logger.warn("showAnim/end")
            lightRotateAnimator.start()
            launchCoroutine {
                // After a 400 ms hold on the round scores, the round-to-total switch begins.
                delay(400L)

                logger.warn("roundScore2TotalScoreAnim/start")
                roundScore2TotalScoreAnimatorSet.start()
            }
        }
    }
    private val showAnimatorSet by showAnimatorSetDelegate

    /**
     * A separate instance from the same builder, because its end listener leads to hiding instead
     * of to the total-score stage.
     */
    private val fullAttendanceAnimatorSet by lazy {
        buildRoundShowAnimatorSet().addOnAnimationEndListener {
            logger.warn("fullAttendanceShowAnim/end")
            lightRotateAnimator.start()
            launchCoroutine {
                delay(400L)

                logger.warn("fullAttendanceHideAnim/start")
                fullAttendanceHideAnimatorSet.start()
            }
        }
    }

    /**
     * Kept apart from hideAnimatorSet because its end also invokes endAction; both read
     * slideOffset when first built.
     */
    private val fullAttendanceHideAnimatorSet by lazy {
        buildRoundHideAnimatorSet().addOnAnimationEndListener {
            logger.warn("fullAttendanceHideAnim/end")
            bgView.visibility = View.GONE
            displayArea.visibility = View.GONE
            // Views are hidden before the reset so the snap back to initial adapter and title
            // state is not visible.
            cancelAnimations()
            endAction?.invoke()
        }
    }

    /**
     * Unlike updateScores, this starts at once, without the one-second delay, and leaves the total
     * and rank adapters unchanged.
     */
    fun showFullAttendance(roundScores: List<RoundScoreInfo>, endAction: () -> Unit) {
        // The round title is replaced with the full-attendance text. resetState restores the
        // original text along with the title's visibility, translation and alpha.
        roundScoreTitle.text = ResourceUtils.getString(R.string.live_group_pk_round_full_attendance_rank_title)

        roundScoreAdapter.items = roundScores
        roundScoreAdapter.notifyDataSetChanged()
        this.endAction = endAction
        playAnimation { fullAttendanceAnimatorSet }
    }

    private val lightRotateAnimator by lazy {
        AnimatorUtils.animateRotation(lightIconView, 15000L)
    }
    // endregion

    // region 隐藏动画
    private val hideAnimatorSet by lazy {
        buildRoundHideAnimatorSet().addOnAnimationEndListener {
            logger.warn("hideAnim/end")
            hideViews()
        }
    }

    /**
     * withAnim = false skips the slide-up and resets everything immediately; both paths end in
     * hideViews.
     */
    fun hide(withAnim: Boolean = true) {
        logger.putField("withAnim", withAnim).warn("hide")
        if (withAnim) {
            // On the first call the set is built with slideOffset as it is now, which is 0 if no
            // show has been laid out yet.
            hideAnimatorSet.start()
        } else {
            hideViews()
        }
    }
    // endregion

    // region 总积分 -> 组内排名动画
    // 轮次积分切换到总积分动画
    private val roundScore2TotalScoreAnimatorSet by lazy {
        // The round list and title fade out and slide left, and the total title and list fade in,
        // all before the changed totals animate.
        buildRoundToTotalAnimatorSet().addOnAnimationEndListener {
            logger.warn("roundScore2TotalScoreAnim/end")
            launchCoroutine {
                // Each later stage waits 200 ms after the previous stage ends. Because each wait
                // goes through launchCoroutine, any hide or update cancels a pending stage.
                delay(200)
                logger.warn("oldScore2NewScoreAnim/start")
                // The adapter calls back when its score-change animation ends; that callback is
                // the only path into the rank stage.
                totalScoreAdapter.animateChangedScores {
                    logger.warn("oldScore2NewScoreAnim/end")
                    startTotalToRankAnimation()
                }
            }
        }
    }
    /** 开始总积分切换排名动画 */
    private fun startTotalToRankAnimation() {
        launchCoroutine {
            delay(200)
            // The rank list is kept hidden while the total list fades, so the rank adapter's
            // animateIn controls when it appears.
            rankScoreList.visibility = View.INVISIBLE
            logger.warn("totalScore2RankScoreAnim/start")
            totalScore2RankScoreAnimator.start()
        }
    }

    /* 总积分列表渐隐后展示排名 */
    private val totalScore2RankScoreAnimator by lazy {
        // The total list fades out over 200 ms, and only then do rank rows animate in.
        hideTotalScoreList().addOnAnimationEndListener {
            logger.warn("totalScoreHideAnim/end")
            rankScoreAdapter.animateIn({
                logger.warn("rankScoreShowAnim/start")
            }, {
                logger.warn("rankScoreShowAnim/end")
                // The sequence ends here; the panel stays up one more second before hide() slides
                // it away.
                scheduleHideView()
            })
        }
    }
    /** 排名维持的一段时间后自动收起 */
    private fun scheduleHideView() {
        launchCoroutine {
            delay(1000L)
            hide()
        }
    }
    // endregion

    private fun launchCoroutine(function: suspend CoroutineScope.() -> Unit) {
        // Cancelling first keeps only the newest delayed step; a stale step from an earlier
        // sequence cannot fire after a new one starts.
        job?.cancel()
        job = launch(coroutineContext, block = function)
    }

    /**
     * Cancellation runs first, then adapter resets, then job cancellation and title reset, so no
     * running animator overwrites the restored values afterwards.
     */
    private fun cancelAnimations() {
        // Touching these lazy properties here creates any set not yet built, except the show set,
        // which is cancelled only once it has been built.
        if (showAnimatorSetDelegate.isInitialized()) showAnimatorSet.cancel()
        roundScore2TotalScoreAnimatorSet.cancel()
        totalScore2RankScoreAnimator.cancel()
        lightRotateAnimator.cancel()
        roundScoreAdapter.release()

        totalScoreAdapter.cancelAnimation()
        rankScoreAdapter.cancelAnimation()

        roundScoreAdapter.showAndReset()
        totalScoreAdapter.resetView()
        rankScoreAdapter.resetAndHide()

        // This drops any pending delayed step, such as a scheduled hide or the 200 ms pause before
        // the rank stage.
        job?.cancel()
        resetState()
    }

    private fun resetState() {
        roundScoreTitle.text = roundScoreTitleText
        roundScoreTitle.visibility = View.VISIBLE
        // The total title goes back to GONE because the total-score show animator makes it visible
        // only when that stage starts.
        totalScoreTitle.visibility = View.GONE
        roundScoreTitle.translationX = 0f
        totalScoreTitle.translationX = 0f
        roundScoreTitle.alpha = 1f
        totalScoreTitle.alpha = 1f
    }

    // region 动画细节
    private fun hideViews() {
        // GONE here, not INVISIBLE, so the hidden panel takes no layout space until playAnimation
        // sets it to INVISIBLE again.
        bgView.visibility = View.GONE
        displayArea.visibility = View.GONE
        cancelAnimations()
    }

    private fun buildRoundShowAnimatorSet(): AnimatorSet {
        // With slideOffset 800, step 30 and overshoot 20, the panel moves -800→30 in 320 ms,
        // 30→-20 in 200 ms, then -20→0 in 200 ms.
        val offsetStep = scaleValue(ResourceUtils.getDimensionPixelSize(
            R.dimen.live_group_pk_round_show_anim_step1_overshoot
        ))
        val showAnimY =  AnimatorUtils.animateTranslationY(
            displayArea,
            320,
            -slideOffset,
            offsetStep,
            interpolator
        )

        val showAnimYOvershoot =
            scaleValue(ResourceUtils.getDimensionPixelSize(R.dimen.live_group_pk_round_show_anim_step2_overshoot))
        val showOvershootOut = AnimatorUtils.animateTranslationY(
            displayArea,
            200,
            offsetStep,
            -showAnimYOvershoot,
            interpolator
        )
        val showOvershootIn = AnimatorUtils.animateTranslationY(
            displayArea,
            200,
            -showAnimYOvershoot,
            0,
            interpolator
        )

        val showAnimAlpha = AnimatorUtils.animateAlpha(
            bgView,
            320,
            0f,
            0.6f,
            interpolator
        )

        val showAnim = AnimatorSet()
        showAnim.playTogether(showAnimY, showAnimAlpha)
        // Combined with playTogether above, the background fades to 0.6 alongside the first drop,
        // and the three moves run back to back for 720 ms in all.
        showAnim.playSequentially(showAnimY, showOvershootOut, showOvershootIn)

        return showAnim
    }

    private fun buildRoundHideAnimatorSet(): AnimatorSet {
        // 往下动，值要正
        val offsetStep = scaleValue(ResourceUtils.getDimensionPixelSize(
            R.dimen.live_group_pk_round_hide_anim_step1_overshoot
        ))
        // Down by the step first (0→30 in 200 ms), then up past the top to -slideOffset in 320 ms.
        val hideAnimYOvershoot = AnimatorUtils.animateTranslationY(
            displayArea,
            200,
            0,
            offsetStep,
            interpolator
        )

        // 往上动，值要负才行
        val hideAnimY = AnimatorUtils.animateTranslationY(
            displayArea,
            320,
            offsetStep,
            -slideOffset,
            interpolator
        )

        val hideAnimAlpha = AnimatorUtils.animateAlpha(
            bgView,
            320,
            0.6f,
            0f,
            interpolator
        )

        val hideAnim = AnimatorSet()
        hideAnim.playTogether(hideAnimYOvershoot, hideAnimAlpha)
        // The 320 ms background fade starts with the 200 ms dip, so it is still finishing while
        // the panel rises; the slide lasts 520 ms.
        hideAnim.playSequentially(hideAnimYOvershoot, hideAnimY)
        return hideAnim
    }

    private fun buildRoundToTotalAnimatorSet(): AnimatorSet {
        val animatorSet = AnimatorSet()
        // Round-score hide runs fully (160 ms) before total-score show (160 ms).
        animatorSet.playSequentially(buildRoundScoreHideAnimator(), buildTotalScoreShowAnimator())
        return animatorSet
    }

    private fun buildRoundScoreHideAnimator(): AnimatorSet {
        // Negated so the title and list move left by the scaled dimension while fading.
        val targetOffset =
            -scaleValue(ResourceUtils.getDimensionPixelSize(R.dimen.live_group_pk_round_round_score_list_hide_translation_x))
        val titleAnimX = AnimatorUtils.animateTranslationX(
            roundScoreTitle,
            160,
            0,
            targetOffset,
            interpolator
        )
        val titleAnimAlpha = AnimatorUtils.animateAlpha(
            roundScoreTitle,
            160,
            1f,
            0f,
            interpolator
        )
        val listAnimX = AnimatorUtils.animateTranslationX(
            roundScoreList,
            160,
            0,
            targetOffset,
            interpolator
        )
        val listAnimAlpha = AnimatorUtils.animateAlpha(
            roundScoreList,
            160,
            1f,
            0f,
            interpolator
        )

        return AnimatorSet().also {
            it.playTogether(titleAnimX, titleAnimAlpha, listAnimX, listAnimAlpha)
            it.addOnAnimationStartListener {
                logger.warn("roundScoreHideAnim/start")
            }
            it.addOnAnimationEndListener {
                logger.warn("roundScoreHideAnim/end")
                // After fading to 0, the list is marked INVISIBLE; its translation and alpha stay
                // changed until the adapter reset in cancelAnimations.
                roundScoreList.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The total title and total list fade from 0 to 1 together over 160 ms.
     */
    private fun buildTotalScoreShowAnimator(): AnimatorSet {
        val listAnimAlpha = AnimatorUtils.animateAlpha(
            totalScoreTitle,
            160,
            0f,
            1f,
            interpolator
        )
        val titleAnimAlpha = AnimatorUtils.animateAlpha(
            totalScoreList,
            160,
            0f,
            1f,
            interpolator
        )

        return AnimatorSet().also {
            it.playTogether(listAnimAlpha, titleAnimAlpha)
            it.addOnAnimationStartListener {
                logger.warn("totalScoreShowAnim/start")
                // The views become visible only at start, so neither appears before the fade
                // begins.
                totalScoreTitle.visibility = View.VISIBLE
                totalScoreList.visibility = View.VISIBLE
            }
            it.addOnAnimationEndListener {
                logger.warn("totalScoreShowAnim/end")
            }
        }
    }
    // endregion

    private fun hideTotalScoreList(): ValueAnimator {
        // Used once, to build the lazy totalScore2RankScoreAnimator; the rank list itself is
        // revealed by its adapter after this ends.
        return AnimatorUtils.animateAlpha(totalScoreList, 200, 1f, 0f, interpolator)
    }

    companion object
}
