/*
 * Implements VideoLauncher by ignoring every playVideo request; nothing is started.
 */
package com.bramenia.android.mediator.video

import androidx.fragment.app.Fragment

class NoOpVideoLauncher : VideoLauncher {
    override fun playVideo(sourceFragment: Fragment, videoUrl: String, requestCode: Int) = Unit
}
