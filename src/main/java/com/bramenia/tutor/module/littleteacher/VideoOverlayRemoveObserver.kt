/*
 * Detaches the video overlay from its parent when an unhandled event arrives; the string content
 * is not used. If the parent is not a ViewGroup, nothing happens.
 */
package com.bramenia.tutor.module.littleteacher

import android.view.ViewGroup
import androidx.lifecycle.Observer

import com.bramenia.tutor.viewmodel.Event

internal class VideoOverlayRemoveObserver(private val aspect: LittleTeacherAspect) : Observer<Event<String>> {

    override fun onChanged(event: Event<String>?) {
        if (event?.getContentIfNotHandled() != null) {
            (aspect.videoOverlayView.parent as? ViewGroup)?.removeView(aspect.videoOverlayView)
        }
    }
}
