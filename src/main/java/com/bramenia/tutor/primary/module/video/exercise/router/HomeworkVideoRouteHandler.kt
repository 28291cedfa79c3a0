/*
 * Routes the animation homework video URI to HomeworkVideoFragment. It fills the launch bundle
 * with the episode, lesson and team ids, the finished flag, the type and the activity class that
 * should host it.
 */
package com.bramenia.tutor.primary.module.video.exercise.router

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity
import com.bramenia.tutor.infra.router.BundleHelper
import com.bramenia.tutor.infra.router.RouteHandler
import com.bramenia.tutor.infra.router.UriHelper
import com.bramenia.tutor.primary.module.video.exercise.videohomework.HomeworkVideoFragment

class HomeworkVideoRouteHandler : RouteHandler(
    true,
    UriHelper.buildUris("tutor/animationHomework/video")
) {

    override fun getFragmentClass(uri: Uri?): Class<out Fragment> = HomeworkVideoFragment::class.java


    override fun prepareBundle(uri: Uri, bundle: Bundle): Bundle {
        bundle.apply {
            // Each copy call uses the same name as source and target key, so the fragment reads
            // these values under the names given here.
            BundleHelper.copyIntExtra("episodeId", "episodeId", this)
            BundleHelper.copyIntExtra("lessonId", "lessonId", this)
            BundleHelper.copyIntExtra("teamId", "teamId", this)
            BundleHelper.copyBooleanExtra("isFinished", "isFinished", this)
            BundleHelper.copyStringExtra("type", "type", this)
            // The host activity class goes in before super.prepareBundle runs, so the base handler
            // receives the completed bundle.
            putSerializable("com.vallenix.tutor.constant.targetActivity", ReusingLandscapeFullscreenActivity::class.java)
        }
        return super.prepareBundle(uri, bundle)
    }
}
