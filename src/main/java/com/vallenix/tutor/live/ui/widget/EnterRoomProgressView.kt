/*
 * Draws the room-entry progress bar as a sum of steps, each owning a share (proportion) of the
 * 100-point total. startStep posts a StepProgressTask on the view's handler that ticks every 50 ms
 * and eases its step toward that share, adding each tick's delta to the shared progressFigure.
 * finishStep cancels the task and adds whatever of the share is still missing. Every change goes
 * through setProgressFigure, which clamps to 100 and redraws unless paused.
 */
package com.vallenix.tutor.live.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.room.EnterRoomStep
import com.bramenia.android.common.util.ApplicationHelper
import kotlin.math.exp

class EnterRoomProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val interval = 50L // 更新间隔,ms
        private const val maxValue = 100 // 最大数值
    }

    private val debugLog: IDebugLog = FrogLog.createLog("EnterRoom")

    private val progressBar: ProgressBar
    private val percentText: TextView
    /**
     * One task per step; entries stay after finishStep, so startStep for an already seen step does
     * nothing until reset.
     */
    private val stepTasks: MutableMap<EnterRoomStep, StepProgressTask> = LinkedHashMap()
    private var progressFigure = 0.0
    private var paused = false

    init {
        inflate(context, LiveResources.Layout2.live_progressbar_enter_room, this)
        progressBar =
            findViewById(LiveResources.IdRes.live_enter_room_progressbar)
        percentText = findViewById(LiveResources.IdRes.live_enter_room_progress)
        percentText.text = resources.getString(LiveResources.StringRes.live_percent, 0)
    }

    fun reset() {
        // The flag is cleared before the zero is written, otherwise updateProgressViews would skip
        // the redraw and the old percent would stay visible.
        paused = false
        setProgressFigure(0.0)
        handler?.removeCallbacksAndMessages(null)
        stepTasks.clear()
    }

    fun pause() {
        paused = true
        handler?.removeCallbacksAndMessages(null)
    }

    private fun setProgressFigure(figure: Double) {
        progressFigure = figure
        if (progressFigure >= maxValue) {
            progressFigure = maxValue.toDouble()
        }
        updateProgressViews()
    }


    fun startStep(step: EnterRoomStep) {
        if (!stepTasks.containsKey(step)) {
            val task = StepProgressTask(step.proportion, step.name)
            // With no handler nothing is posted, but the step is still recorded, so later
            // startStep calls for it are ignored.
            handler?.postDelayed(task, interval)
            stepTasks[step] = task
        }
    }

    fun finishStep(step: EnterRoomStep) {
        stepTasks[step]?.let {
            handler?.removeCallbacks(it)
            // Adds only the remainder: with proportion 30 and the task at 22.5, the figure gains
            // 7.5, so the step totals exactly 30.
            setProgressFigure(progressFigure + (step.proportion - it.progress))
        }
    }

    inner class StepProgressTask(private val maxPercent: Int, private val stepName: String) : Runnable {
        var progress: Double = 0.0
            private set
        private var elapsedMillis: Long = 0
        private var tooLongReported = false
        override fun run() {
            if (maxPercent == 0) return
            val last = progress
            elapsedMillis += interval
            progress = estimateProgress(elapsedMillis, maxPercent)
            setProgressFigure(progressFigure + (progress - last))
            handler?.postDelayed(this, interval)
            // On the curve below, this ratio passes 0.95 after about 7.7 s, and the step is logged
            // once.
            if (!tooLongReported && progress / maxPercent > .95) {
                debugLog.putField("stepName", stepName).error("tooLong")
                tooLongReported = true
            }
        }
    }

    /**
     * Returns maxPercent * (0.9999 - e^(-0.39 t)); at 50 ms the factor is about 0.019, so a
     * 20-point step shows 0.38, and it approaches but never reaches maxPercent. Zero time returns
     * 0 because the formula would give a slightly negative value.
     */
    private fun estimateProgress(elapsedMillis: Long, maxPercent: Int): Double {
        if (elapsedMillis == 0L) return 0.0
        // percent(t) = 0.9999 - e^(-k * t), t in seconds
        val k = 0.39
        val percent = 0.9999 - exp(-(ratio(elapsedMillis, 1000) * k))
        return maxPercent * percent
    }

    private fun ratio(a: Long, b: Long): Double {
        return a.toDouble() / (b.toDouble())
    }

    private fun updateProgressViews() {
        if (paused) return
        // The bar and text change only at 0 or above 5, so a fresh run shows 0% until the figure
        // passes 5.
        if (progressFigure.toInt() == 0 || progressFigure.toInt() > 5) {
            progressBar.progress = progressFigure.toInt()
            percentText.text = resources.getString(LiveResources.StringRes.live_percent, progressBar.progress)
        }

        // Shifts the label by the progress value in dp, e.g. 40 at density 3 moves it 120 px.
        val percentXOffsetX = (progressBar.progress.toFloat() * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()

        percentText.translationX = percentXOffsetX.toFloat()
    }

}
