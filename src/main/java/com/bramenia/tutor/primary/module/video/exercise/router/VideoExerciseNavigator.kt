/*
 * Registers both exercise route handlers and also opens their fragments directly. The
 * transparentStatusBar flag alone picks both the fragment and the activity that hosts it.
 */
package com.bramenia.tutor.primary.module.video.exercise.router

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.android.mediator.navigator.FragmentNavigator
import com.bramenia.tutor.infra.activity.ReusingActivity
import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.primary.module.video.exercise.report.VideoExerciseReportFragment
import com.bramenia.tutor.primary.module.video.exercise.videohomework.HomeworkVideoFragment

class VideoExerciseNavigator: FragmentNavigator {
    override val items: List<UriRouter> = listOf(HomeworkVideoRouteHandler(), ReportRouteHandler())

    override fun open(sourceFragment: Fragment, transparentStatusBar: Boolean, bundle: Bundle, requestCode: Int) {
        val fragmentClass = resolveFragmentClass(transparentStatusBar)
        // The cast throws ClassCastException if sourceFragment is not a BaseFragment.
        val fragment = sourceFragment as BaseFragment
        // False opens HomeworkVideoFragment in the landscape fullscreen activity. True opens
        // VideoExerciseReportFragment in ReusingActivity, after putting the transparent status bar
        // flag into the caller's bundle.
        if (!transparentStatusBar) {
            fragment.launchInActivity(ReusingLandscapeFullscreenActivity::class.java, fragmentClass, bundle, requestCode)
        } else {
            bundle.putBoolean("activity_transparent_status_bar", true)
            fragment.launchInActivity(ReusingActivity::class.java, fragmentClass, bundle, requestCode)
        }
    }

    /**
     * This must agree with the activity that open chooses for the same flag.
     */
    private fun resolveFragmentClass(transparentStatusBar: Boolean): Class<out Fragment> {
        return if (transparentStatusBar) {
            VideoExerciseReportFragment::class.java
        } else {
            HomeworkVideoFragment::class.java
        }
    }

}
