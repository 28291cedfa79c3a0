/*
 * Plays the first guide step with a hand image. The hand is first placed at the screen bottom,
 * centred horizontally, and then two timelines run in parallel. Two seconds after play, the hand
 * slides up by its own height. When the guide step's callback fires, the hand fades and the base
 * play follows one second later. Both timelines run as coroutines launched on the controller.
 */
package com.bramenia.tutor.module.littleteacher.helper

import android.widget.ImageView
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.littleteacher.R
import com.bramenia.tutor.module.littleteacher.view.GuideShieldView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExerciseExplainAnimationPlayer(view: GuideShieldView) : GuideShieldController(view) {

    override fun play(): Boolean {
        resetHand()
        // The base play is reached only through this callback, so if the step's callback never
        // runs, the base controller is never played.
        ServiceLocator.getInstance().playGuideStep(R.string.tutor_little_teacher_guide_step_one) {
            launch {
                moveHandToOrigin()
                delay(1000L)
                super.play()
            }
        }
        launch {
            delay(2000L)
            slideHandOut()
        }
        return true
    }

    private fun resetHand() {
        guideShieldView.findViewById<ImageView>(R.id.guideHand)!!
            .x = guideShieldView.width.toFloat() / 2
        guideShieldView.findViewById<ImageView>(R.id.guideHand)!!
            .y = ScreenUtils.getScreenHeight().toFloat()
        guideShieldView.findViewById<ImageView>(R.id.guideHand)!!
            .alpha = 1F
    }

    private fun slideHandOut() {
        val hand = guideShieldView.findViewById<ImageView>(R.id.guideHand)!!
        doTranslationYAnimation(hand, -hand.height.toFloat())
    }

    private fun moveHandToOrigin() {
        val hand = guideShieldView.findViewById<ImageView>(R.id.guideHand)!!
        doAlphaAnimation(hand)
    }

    companion object
}
