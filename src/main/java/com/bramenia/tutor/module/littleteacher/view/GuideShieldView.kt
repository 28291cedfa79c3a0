/*
 * Full-screen onboarding overlay that moves a guide image onto a placeholder's spot, swallows all
 * touches and plays four animation players in a chain. attachToPlaceholder waits for the
 * placeholder's layout, then positions the image and starts the first player. Detaching from the
 * window cancels the first player and runs the stored onDismiss callback.
 */
package com.bramenia.tutor.module.littleteacher.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Placeholder
import com.bramenia.tutor.module.littleteacher.helper.DisappearAnimationPlayer
import com.bramenia.tutor.module.littleteacher.helper.ExerciseExplainAnimationPlayer
import com.bramenia.tutor.module.littleteacher.helper.FinishAnimationPlayer
import com.bramenia.tutor.module.littleteacher.helper.RecordExplainAnimationPlayer
import com.bramenia.tutor.module.littleteacher.res

/**
 * 新手引导遮罩
 */
class GuideShieldView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val exerciseExplainPlayer by lazy { ExerciseExplainAnimationPlayer(this) }
    private val recordExplainPlayer by lazy { RecordExplainAnimationPlayer(this) }
    private val finishPlayer by lazy{FinishAnimationPlayer(this)}
    private val disappearAnimationPlayer by lazy { DisappearAnimationPlayer(this) }

    private var onDismiss : (()->Unit)? = null

    init {
        inflate(
            context,
            res.layout2.tutor_little_teacher_shield_screen_record_guide,
            this
        )
    }

    fun attachToPlaceholder(placeholderView: Placeholder, onDismiss: (() -> Unit)?) {
        // Posted so the placeholder has been laid out before its location is read. Window
        // coordinates are assigned as x and y, so the image lines up only when this overlay's
        // origin sits at the window's origin.
        placeholderView.post {
            val location = IntArray(2)
            placeholderView.getLocationInWindow(location)
            findViewById<ImageView>(res.Id.guideMonkey)!!.x =
                location[0].toFloat()
            findViewById<ImageView>(res.Id.guideMonkey)!!.y =
                location[1].toFloat()
            setOnTouchListener(TouchBlocker)
            playAnimationSequence()
        }
        // Stored right away, before the posted block runs, so a detach in between still reports
        // the dismissal.
        this.onDismiss = onDismiss
    }

    /**
     * Links exercise explain, record explain, finish and disappear in that order before starting
     * the first.
     */
    private fun playAnimationSequence() {
        exerciseExplainPlayer.setNext(recordExplainPlayer)
        recordExplainPlayer.setNext(finishPlayer)
        finishPlayer.setNext(disappearAnimationPlayer)
        exerciseExplainPlayer.start()
    }

    override fun onDetachedFromWindow() {
        exerciseExplainPlayer.cancel()
        onDismiss?.invoke()
        super.onDetachedFromWindow()
    }

    /**
     * Returns true for every event, consuming it so views under the overlay never receive touches.
     */
    private object TouchBlocker : OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            return true
        }
    }
}
