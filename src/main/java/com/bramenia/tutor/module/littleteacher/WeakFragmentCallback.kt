/*
 * Forwards a path result to a weakly held LittleTeacherAspect on its activity's UI thread,
 * ignoring the path itself.
 */
package com.bramenia.tutor.module.littleteacher

import com.bramenia.android.mediator.screenrecord.PathCallback
import java.lang.ref.WeakReference

internal class WeakFragmentCallback(private val fragmentRef: WeakReference<LittleTeacherAspect>) : PathCallback {

    override fun onPathResult(path: String?) {
        fragmentRef.get()?.activity?.runOnUiThread {
            // Read again because the aspect may be collected before the posted runnable runs.
            fragmentRef.get()?.onRecordPathReady()
        }
    }
}
