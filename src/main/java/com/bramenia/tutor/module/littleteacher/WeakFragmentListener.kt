/*
 * Forwards recorder callbacks to a weakly held LittleTeacherAspect, so the recorder does not keep
 * it alive; once it is collected, callbacks do nothing.
 */
package com.bramenia.tutor.module.littleteacher

import com.bramenia.android.mediator.screenrecord.ScreenRecorderCallback2
import java.lang.ref.WeakReference

internal class WeakFragmentListener(
        private val fragmentRef: WeakReference<LittleTeacherAspect>) : ScreenRecorderCallback2 {

    override fun onPathSaved(path: String?) {
        // The saved path is handled on the UI thread, and the reference is read again when the
        // runnable runs.
        fragmentRef.get()?.activity?.runOnUiThread {
            fragmentRef.get()?.handleSavedPath(path)
        }
    }

    /**
     * Unlike onPathSaved, this is not posted; setVideoSize runs on whatever thread the recorder
     * calls from.
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        fragmentRef.get()?.setVideoSize(width, height)
    }
}
