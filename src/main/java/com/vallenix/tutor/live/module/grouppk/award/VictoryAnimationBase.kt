/*
 * Drives the show, emphasis and dismiss animations of a group victory overlay whose concrete views
 * come from subclasses through headerView and titleView. playEnterAnimation fades in and slides
 * the header, and playScaleAnimation fades and grows the title. playExitAnimation fades the whole
 * root out and then hides it. Each play method stores its animator in a field, and
 * cancelAnimations stops whatever those fields hold; the class itself enforces no call order.
 */
package com.vallenix.tutor.live.module.grouppk.award

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.ext.addOnAnimationEndListener
import com.vallenix.tutor.live.util.AnimatorUtils
import com.bramenia.android.common.util.ResourceUtils

abstract class VictoryAnimationBase(
        val rootView: View) {

    companion object {
        private const val ANIMATION_SCALE_DURATION = 435L
        private const val ANIMATION_ALPHA_DURATION = 256L
        private const val ANIMATION_TRANSLATION_DURATION = 200L

        private const val ANIMATION_DIALOG_DISMISS_DURATION = 165L
    }

    /**
     * Each field holds only the latest animator of its kind, so calling a play method again
     * replaces the reference and the earlier animator can no longer be cancelled here.
     */
    private var showAnimator: Animator? = null
    private var scaleAnimator: Animator? = null
    private var hideAnimator: Animator? = null

    abstract val headerView: View

    abstract val titleView: View

    abstract fun bindGroupInfo()

    abstract fun showTitle()

    /**
     * Optional hooks with empty defaults, for subclasses that have stars or flowers to show or
     * hide.
     */
    open fun showStars() {}

    open fun hideFlowers() {}

    fun playEnterAnimation() {
        val view: View = headerView
        // The fade runs 256 ms alongside the slide, which lasts 170 + 200 + 200 = 570 ms, so the
        // header is fully opaque well before it settles.
        val alphaAnim = AnimatorUtils.createAlphaAnimator(view, ANIMATION_ALPHA_DURATION, 0f, 1f)

        val step1Duration = ANIMATION_TRANSLATION_DURATION - 30
        // The three legs get the step1/step2, step2/step3 and step3/0 offsets in turn, chaining
        // through those dimension values and ending at 0; the first leg is 200 - 30 = 170 ms.
        val translationStep1 = AnimatorUtils.createTranslationAnimator(view, step1Duration.toLong(),
                ResourceUtils.getDimensionPixelOffset(LiveResources.Dimen.live_group_pk_victory_translation_step1),
                ResourceUtils.getDimensionPixelOffset(LiveResources.Dimen.live_group_pk_victory_translation_step2),
                DecelerateInterpolator())
        val translationStep2 = AnimatorUtils.createTranslationAnimator(view, ANIMATION_TRANSLATION_DURATION,
                ResourceUtils.getDimensionPixelOffset(LiveResources.Dimen.live_group_pk_victory_translation_step2),
                ResourceUtils.getDimensionPixelOffset(LiveResources.Dimen.live_group_pk_victory_translation_step3),
                DecelerateInterpolator())
        val translationStep3 = AnimatorUtils.createTranslationAnimator(view, ANIMATION_TRANSLATION_DURATION,
                ResourceUtils.getDimensionPixelOffset(LiveResources.Dimen.live_group_pk_victory_translation_step3),
                0,
                DecelerateInterpolator())

        val translationGet = AnimatorSet()
        translationGet.playSequentially(translationStep1, translationStep2, translationStep3)

        val dialogShowAnimation = AnimatorSet()
        dialogShowAnimation.playTogether(alphaAnim, translationGet)

        showAnimator = dialogShowAnimation
        dialogShowAnimation.start()
    }

    fun playScaleAnimation() {
        val v: View = titleView
        val animA = AnimatorUtils.createAlphaAnimator(v, ANIMATION_SCALE_DURATION, 0f, 1f)
        val animX = ObjectAnimator.ofFloat(v, "scaleX", 0.75f, 1f)
        val animY = ObjectAnimator.ofFloat(v, "scaleY", 0.75f, 1f)
        val set = AnimatorSet()
        set.playTogether(animA, animX, animY)
        // Setting the set's duration overrides the children's, so the alpha and both scale axes
        // all run 435 ms, growing from 75% size to full.
        set.duration = ANIMATION_SCALE_DURATION
        set.start()
        scaleAnimator = set
    }

    fun playExitAnimation() {
        val exitAnimator = AnimatorUtils.createAlphaAnimator(rootView, ANIMATION_DIALOG_DISMISS_DURATION, 1f, 0f)
        exitAnimator.addOnAnimationEndListener {
            // The root is hidden only once the 165 ms fade finishes; show() sets it visible again.
            rootView.visibility = View.GONE
        }
        exitAnimator.start()
        hideAnimator = exitAnimator
    }

    fun show() {
        rootView.visibility = View.VISIBLE
    }

    fun cancelAnimations() {
        showAnimator?.cancel()
        scaleAnimator?.cancel()
        hideAnimator?.cancel()
    }
}
