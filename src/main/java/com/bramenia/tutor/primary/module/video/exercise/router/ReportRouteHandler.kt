/*
 * Routes the animation homework report URI to VideoExerciseReportFragment, passing the episode,
 * lesson and team ids on under their own keys.
 */
package com.bramenia.tutor.primary.module.video.exercise.router

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.tutor.infra.router.BundleHelper
import com.bramenia.tutor.infra.router.RouteHandler
import com.bramenia.tutor.infra.router.UriHelper
import com.bramenia.tutor.primary.module.video.exercise.report.VideoExerciseReportFragment

class ReportRouteHandler: RouteHandler(
    true,
    UriHelper.buildUris("tutor/animationHomework/report")
) {
    override fun getFragmentClass(uri: Uri?): Class<out Fragment> = VideoExerciseReportFragment::class.java

    override fun prepareBundle(uri: Uri, bundle: Bundle): Bundle {
        bundle.apply {
            BundleHelper.copyIntExtra("episodeId", "episodeId", this)
            BundleHelper.copyIntExtra("lessonId", "lessonId", this)
            BundleHelper.copyIntExtra("teamId", "teamId", this)
            // Unlike the video route, this sets the transparent status bar flag and names no
            // target activity.
            putBoolean("activity_transparent_status_bar", true)
        }
        return super.prepareBundle(uri, bundle)
    }
}
