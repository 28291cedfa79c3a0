/*
 * Drives an on-screen recording clock that counts elapsed time in half-second steps on the main
 * thread and blinks the optional dot on each step. Text shows mm:ss. Once a target is reached, it
 * switches to an alert colour and shows elapsed/limit. When elapsed time exceeds the limit, the
 * timeout callback runs and ticking stops. Pausing keeps the elapsed time, resuming continues from
 * it, and starting or stopping resets it.
 */
package com.bramenia.tutor.module.littleteacher.helper

import android.view.View
import android.widget.TextView
import com.bramenia.android.common.helper2.setInvisible
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.littleteacher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecorderTimer(private val dot: View?, private val textView: TextView) {

    companion object {
    }

    /**
     * When null, the plain elapsed display is used and the colour never changes.
     */
    private var targetSeconds: Int? = null
    /**
     * Left at 0, the timeout fires on the first tick (0.5 > 0) unless setTimeLimit runs first.
     */
    private var limitSeconds: Int = 0
    private var onTimeout: (() -> Unit)? = null
    var elapsedSeconds = 0f
        private set
    private var timerJob: Job? = null

    fun startRecording() {
        resetTime()
        dot?.setInvisible(false)
        textView.visibility = View.VISIBLE
        textView.setTextColor(ResourceUtils.getColor2(R.color.tutor_color_std_White_01))
        startTicker()
    }

    fun pauseRecording() {
        // elapsedSeconds is kept, so resumeRecording continues counting from the same value.
        timerJob?.cancel()
        dot?.setInvisible(true)
        textView.visibility = View.VISIBLE
    }

    fun resumeRecording() {
        dot?.setInvisible(false)
        textView.visibility = View.VISIBLE
        // A partly elapsed half-second from before the pause is dropped, because the ticker waits
        // a full 500 ms again.
        startTicker()
    }

    fun stopRecording() {
        timerJob?.cancel()
        dot?.setInvisible(true)
        textView.visibility = View.INVISIBLE
        resetTime()
    }

    fun setTimeLimit(targetSeconds: Int?, limitSeconds: Int, timeOutCallback: () -> Unit) {
        this.targetSeconds = targetSeconds
        this.limitSeconds = limitSeconds
        this.onTimeout = timeOutCallback
    }

    private fun resetTime() {
        elapsedSeconds = 0f
        textView.text = "00:00"
    }

    private fun startTicker() {
        // Cancelling first prevents two loops from both adding to elapsedSeconds.
        timerJob?.cancel()
        timerJob = GlobalScope.launch(Dispatchers.Main) {
            refreshText()
            // Checks before the first wait, so resuming past the limit fires the callback at once.
            if (checkTimeout()) return@launch
            delay(500L)
            while (true) {
                elapsedSeconds += 0.5f
                // Blink the recording dot every half second
                dot?.let {
                    it.setInvisible(it.visibility != View.INVISIBLE)
                }
                refreshText()
                // The comparison is strict: with a limit of 10, "00:10" is shown at 10.0 and the
                // callback fires at 10.5.
                if (checkTimeout()) break
                delay(500L)
            }
        }
    }

    private fun refreshText() {
        targetSeconds?.let { target ->
            if (elapsedSeconds >= target) {
                textView.setTextColor(ResourceUtils.getColor2(R.color.tutor_little_teacher_record_timer_dot))
                textView.text = "${formatTime(elapsedSeconds.toInt())}/${formatTime(limitSeconds)}"
            } else {
                textView.setTextColor(ResourceUtils.getColor2(R.color.tutor_color_std_White_01))
                textView.text = formatTime(elapsedSeconds.toInt())
            }
        } ?: run {
            textView.text = formatTime(elapsedSeconds.toInt())
        }
    }

    private fun checkTimeout(): Boolean {
        if (elapsedSeconds > limitSeconds) {
            onTimeout?.invoke()
            return true
        }
        return false
    }

    private fun formatTime(seconds: Int): String {
        // Pads single digits, so "7" becomes "07". Minutes are not capped: 6000 seconds gives
        // "100:00".
        val pad = { text: String -> if (text.trim().length == 1) "0" + text.trim() else text }
        if (seconds <= 0) return "00:00"
        return "${pad((seconds / 60).toString())}:${pad((seconds % 60).toString())}"
    }
}
