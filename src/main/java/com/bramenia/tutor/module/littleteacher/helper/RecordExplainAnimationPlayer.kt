/*
 * Plays the second guide step, with the hand aligned to the monkey image. The hand starts at the
 * screen bottom, just left of the monkey's horizontal centre, and immediately slides up over 500
 * ms. When the guide step's callback fires, the hand fades and the base play runs one second
 * later, while play itself returns true at once.
 */
package com.bramenia.tutor.module.littleteacher.helper

import android.widget.ImageView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.littleteacher.R
import com.bramenia.tutor.module.littleteacher.view.GuideShieldView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecordExplainAnimationPlayer(view: GuideShieldView) : GuideShieldController(view) {

    override fun play(): Boolean {
        resetHand()
        slideHandUp()
        ServiceLocator.getInstance().playGuideStep(R.string.tutor_little_teacher_guide_step_two) {
            launch {
                moveHandToOrigin()
                delay(1000L)
                super.play()
            }
        }
        return true
    }

    private fun resetHand() {
        // The 12 dp offset is converted to whole pixels. For example, at density 3 with the monkey
        // at x 100 and width 200, the hand's x is 100 + 100 - 36 = 164.
        guideShieldView.findViewById<ImageView>(R.id.guideHand)!!
            .x = guideShieldView.findViewById<ImageView>(R.id.guideMonkey)!!
            .x + guideShieldView.findViewById<ImageView>(R.id.guideMonkey)!!
            .width / 2 - (12 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        guideShieldView.findViewById<ImageView>(R.id.guideHand)!!
            .y = ScreenUtils.getScreenHeight().toFloat()
        guideShieldView.findViewById<ImageView>(R.id.guideHand)!!
            .alpha = 1F
    }

    private fun slideHandUp() {
        // The distance is the gap from the monkey's bottom edge to the screen bottom, plus 38 dp
        // and 12 dp, each truncated to pixels. The negated value moves the hand upward, so it
        // stops 50 dp above the monkey's bottom edge.
        val toY = ScreenUtils.getScreenHeight().toFloat() - guideShieldView.findViewById<ImageView>(R.id.guideMonkey)!!
            .y - guideShieldView.findViewById<ImageView>(R.id.guideMonkey)!!
            .height + (38 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt() +
            (12 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        doTranslationYAnimation(guideShieldView.findViewById<ImageView>(R.id.guideHand), -toY, 500L)
    }

    private fun moveHandToOrigin() {
        val hand = guideShieldView.findViewById<ImageView>(R.id.guideHand)
        doAlphaAnimation(hand)
    }

    companion object
}
