/*
 * Declares one call to play a video url from a fragment with a request code.
 */
package com.bramenia.android.mediator.video

import androidx.fragment.app.Fragment

interface VideoLauncher {
    fun playVideo(sourceFragment: Fragment, videoUrl: String, requestCode: Int)
}
