/*
 * Waits for a layout pass of the record control view, then binds the video overlay to it. The
 * callback passed to bind saves a screenshot of the overlay through the view model.
 */
package com.bramenia.tutor.module.littleteacher

import android.view.ViewTreeObserver

import com.bramenia.tutor.module.littleteacher.view.RecordControlView
import com.bramenia.tutor.module.littleteacher.view.VideoOverlayView

class RecordControlLayoutListener internal constructor(
    private val aspect: LittleTeacherAspect,
    private val overlayObject: VideoOverlayView.VideoOverlayViewObject
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing itself first means the binding runs once, not on every later layout.
        aspect.requireView().findViewById<RecordControlView>(R.id.recordControlView)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
        aspect.videoOverlayView.bind(overlayObject, aspect.requireView().findViewById(R.id.recordControlView), {
            // The three ids are joined with no separator, so lesson 3, episode 12 and exercise 5
            // give 3125. A null argument or null field appends the text null.
            val screenshotId = StringBuilder().apply {
                append(aspect.argument?.lessonId)
                append(aspect.argument?.episodeId)
                append(aspect.argument?.exerciseId)
            }.toString()
            aspect.viewModel.saveScreenshot(aspect.videoOverlayView, screenshotId)
        })
    }
}
