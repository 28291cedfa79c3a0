/*
 * A recording control bar that reflects a video recording session and forwards button taps to an
 * attached view model. A caller drives it through the set…State methods, each of which swaps
 * icons, shows or hides labels and starts, pauses, resumes or stops one lazily built timer. One
 * shared ValueAnimator slides the re-record and finish icons apart by 45dp on pause and back
 * together on resume or re-record, and its end listener is replaced on every run. The layout is
 * inflated in init before any lazy property is touched, because both lazy properties look up views
 * inside it.
 */
package com.bramenia.tutor.module.littleteacher.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ThrottledClickListener
import com.bramenia.android.common.widget.pressable.PressableImageView
import com.bramenia.tutor.module.littleteacher.R
import com.bramenia.tutor.module.littleteacher.helper.RecorderTimer
import com.bramenia.tutor.module.littleteacher.viewmodel.RecordControlViewModel

class RecordControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every click handler and the time-limit callback reach this through a safe call, so taps made
     * before it is assigned do nothing.
     */
    var viewMode: RecordControlViewModel? = null
    // 从0秒开始计时，到270秒进入 slow mode，到300秒达到录制上限并通知 viewModel
    private val recorderTimer: RecorderTimer by lazy {
        RecorderTimer(
            recorderDot = findViewById(R.id.recordTimerDot),
            durationView = findViewById<FakeBoldTextView>(R.id.recordTimerText)
        ).apply {
            // The lambda reads viewMode when the limit is hit, not when the timer is built, so a
            // view model assigned later is still notified.
            setTimeLimit(slowStartedAt = 270, maxRecordDuration = 300) {
                // 达到录制上限时通知 viewModel
                viewMode?.showVideoGenerating()
            }
        }
    }
    private val animator: ValueAnimator by lazy {
        // The end value is 45dp truncated to whole pixels; for example, density 2.75 gives 123.75,
        // then 123px. animateReverse repeats the same expression, so the snapped start of a
        // reverse matches the forward end.
        ValueAnimator.ofFloat(
            0f,
            (45 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt().toFloat()
        ).apply {
            duration = 200
            addUpdateListener {
                val translationX = it.animatedValue as Float
                // Both icons move by the same amount in opposite directions: re-record to the
                // left, finish to the right.
                findViewById<ImageView>(R.id.reRecordIcon)!!.translationX = -translationX
                findViewById<ImageView>(R.id.finishRecordIcon)!!.translationX = translationX
            }
        }
    }

    init {
        View.inflate(context, R.layout.tutor_little_teacher_view_record_control, this)
        setAllClickListener()
    }

    private fun setAllClickListener() {
        // Only the central button goes through ThrottledClickListener with 1000; the other three
        // use plain listeners.
        findViewById<ImageView>(R.id.hubRecord)!!.setOnClickListener(object :
            ThrottledClickListener(1000) {
            override fun onSingleClick(v: View?) {
                viewMode?.stopPreparing()
            }
        })
        findViewById<ImageView>(R.id.reRecordIcon)!!.setOnClickListener { viewMode?.restartRecording() }
        findViewById<ImageView>(R.id.finishRecordIcon)!!.setOnClickListener { viewMode?.stopRecording() }
        findViewById<PressableImageView>(R.id.recordHelp)!!.setOnClickListener { viewMode?.showRecordFaq() }
    }

    /**
     * This is shared by idle, re-record and finish. It sets offsets directly without animating and
     * stops the timer.
     */
    private fun resetViews() {
        findViewById<ImageView>(R.id.hubRecord)!!.setImageResource(R.drawable.tutor_little_teacher_icon_record_start)
        findViewById<ImageView>(R.id.finishRecordIcon)!!.setImageResource(R.drawable.tutor_little_teacher_icon_record_finish_disable)
        findViewById<ImageView>(R.id.reRecordIcon)!!.translationX = 0f
        findViewById<ImageView>(R.id.finishRecordIcon)!!.translationX = 0f

        findViewById<PressableImageView>(R.id.recordHelp)!!.isVisible = true
        findViewById<TextView>(R.id.finishRecordText)!!.isInvisible = true
        findViewById<TextView>(R.id.reRecordText)!!.isInvisible = true

        recorderTimer.stopRecording()
    }

    fun setIdleState() {
        resetViews()
    }

    fun setStartRecord() {
        findViewById<ImageView>(R.id.hubRecord)!!.setImageResource(R.drawable.tutor_little_teacher_icon_record_pause)

        findViewById<PressableImageView>(R.id.recordHelp)!!.isInvisible = true
        findViewById<TextView>(R.id.finishRecordText)!!.isInvisible = true
        findViewById<TextView>(R.id.reRecordText)!!.isInvisible = true

        recorderTimer.startRecording()
    }

    fun setPauseRecord() {
        findViewById<ImageView>(R.id.hubRecord)!!.setImageResource(R.drawable.tutor_little_teacher_icon_record_start)
        // The finish icon turns enabled only when the recorded time is at least 15 seconds: 14
        // gives the disabled drawable and 15 gives the enabled selector. The duration is read
        // before the timer is paused.
        findViewById<ImageView>(R.id.finishRecordIcon)!!.setImageResource(
            if (getDurationSecond() < 15) {
                R.drawable.tutor_little_teacher_icon_record_finish_disable
            } else {
                R.drawable.tutor_little_teacher_selector_record_finish_enable
            }
        )

        recorderTimer.pauseRecording()

        findViewById<PressableImageView>(R.id.recordHelp)!!.isInvisible = true
        // The labels appear only when the forward slide ends, so they are never shown while the
        // icons are still moving apart.
        animateForward {
            findViewById<TextView>(R.id.finishRecordText)!!.isVisible = true
            findViewById<TextView>(R.id.reRecordText)!!.isVisible = true
        }
    }

    fun setResumeRecord() {
        findViewById<ImageView>(R.id.hubRecord)!!.setImageResource(R.drawable.tutor_little_teacher_icon_record_pause)

        recorderTimer.resumeRecording()

        findViewById<PressableImageView>(R.id.recordHelp)!!.isInvisible = true
        findViewById<TextView>(R.id.finishRecordText)!!.isInvisible = true
        findViewById<TextView>(R.id.reRecordText)!!.isInvisible = true
        animateReverse()
    }

    fun setReRecord() {
        resetViews()
        // resetViews has just zeroed the offsets. animateReverse then snaps them to ±45dp and runs
        // back to zero, so re-recording visibly closes the icons.
        animateReverse()
    }

    fun setFinishRecord() {
        resetViews()
    }

    /**
     * setPauseRecord uses this for its 15-second check.
     */
    fun getDurationSecond() = recorderTimer.getElapsedSeconds().toInt()

    private fun animateForward(callback: () -> Unit) {
        findViewById<ImageView>(R.id.reRecordIcon)!!.translationX = 0f
        findViewById<ImageView>(R.id.finishRecordIcon)!!.translationX = 0f

        // Clearing the listeners drops the previous run's end callback, so only this run's
        // callback fires. The update listener is kept separately and stays.
        animator.removeAllListeners()
        animator.addListener(AnimationEndCallback(callback))
        animator.start()
    }

    private fun animateReverse(callback: (() -> Unit)? = null) {
        // The icons are snapped to the fully open position first, so reverse starts from there
        // even if no forward slide has run.
        findViewById<ImageView>(R.id.reRecordIcon)!!.translationX =
            -(45 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt().toFloat()
        findViewById<ImageView>(R.id.finishRecordIcon)!!.translationX =
            (45 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt().toFloat()

        animator.removeAllListeners()
        animator.addListener(ReverseEndCallback(callback))
        animator.reverse()
    }

    /**
     * The timer is stopped and animator listeners are removed on detach so that no end callbacks
     * reach views that are no longer attached; the update listener stays for the next slide.
     */
    override fun onDetachedFromWindow() {
        recorderTimer.stopRecording()
        animator.removeAllListeners()
        super.onDetachedFromWindow()
    }

    private class AnimationEndCallback(private val callback: (() -> Unit)?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            callback?.invoke()
        }
    }

    /**
     * With a null callback this listener does nothing at the end of the run.
     */
    private class ReverseEndCallback(private val callback: (() -> Unit)?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            callback?.invoke()
        }
    }

    companion object
}
