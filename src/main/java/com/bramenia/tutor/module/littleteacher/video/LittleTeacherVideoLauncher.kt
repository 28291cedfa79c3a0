/*
 * Implements the mediator's video launcher by opening the report video player fragment in a
 * landscape-locked, full-screen host activity, with the URL and request code passed as its
 * arguments. The source fragment must be a BaseFragment, or the cast throws ClassCastException.
 */
package com.bramenia.tutor.module.littleteacher.video

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.video.VideoLauncher
import com.bramenia.tutor.infra.activity.ReusingLandscapeLockedFullScreenActivity
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.littleteacher.player.ReportVideoPlayerFragment

class LittleTeacherVideoLauncher : VideoLauncher {
    override fun playVideo(sourceFragment: Fragment, videoUrl: String, requestCode: Int) {
        (sourceFragment as BaseFragment).launchInActivity(
            ReusingLandscapeLockedFullScreenActivity::class.java,
            ReportVideoPlayerFragment::class.java,
            ReportVideoPlayerFragment.createArguments(
                videoUrl,
                requestCode
            ),
            0
        )
    }
}
