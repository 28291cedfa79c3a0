/*
 * Binds the countdown contract to a LectureCountDownView in the root view, which hides itself via
 * its stop listener.
 */
package com.vallenix.tutor.live.module.countdown

import android.view.View
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.ui.widget.LectureCountDownView

class CountDownView(rootView: View) : CountDownContract.View2 {


    private val countDownView: LectureCountDownView = rootView.findViewById(R.id.live_count_down)


    override fun showCountDown(time: Long) {
        // Repeat calls while the view is visible are ignored, and a past target shows nothing: a
        // target of 5000 with a server time of 6000 leaves the view hidden.
        if (countDownView.visibility != View.VISIBLE) {
            if (TimeUtils.getServerTime() < time) {
                countDownView.visibility = View.VISIBLE
                countDownView.setOnStopListener { countDownView.visibility = View.GONE }
                countDownView.setTargetTime(time)
            }
        }

    }

    override fun hide() {
        countDownView.stopAndNotify()
    }
}
