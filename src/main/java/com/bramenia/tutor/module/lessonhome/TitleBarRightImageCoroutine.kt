/*
 * Coroutine body that waits for an earlier job to end, checks comment qualification for the list
 * result, binds the title bar's right image on the main thread, and then posts a guide for that
 * image onto the episode recycler view. The fragment's isAdded state is checked both before and
 * inside the main-thread step, so a fragment that has been detached stops the flow before any view
 * is touched.
 */
package com.bramenia.tutor.module.lessonhome

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.tutor.module.lessonhome.view.TitleNavigationWithContentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext

internal class TitleBarRightImageCoroutine(
    private val fragment: LessonHomeFragment,
    private val job: Job?,
    private val result: LessonHomeListParams,
    private val requestCode: Int
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The earlier job is cancelled and awaited first, so its work has ended before this run
        // binds the image.
        job?.cancelAndJoin()
        if (!fragment.isAdded) {
            return
        }
        // Qualification is computed on the caller's dispatcher, before switching to the main
        // thread.
        val hasQualification = fragment.hasCommentQualification(result)
        // The block yields true only when binding happened; false means the fragment was no longer
        // added by then.
        val bound = withContext(Dispatchers.Main) {
            if (!fragment.isAdded) {
                return@withContext false
            }
            fragment.bindRightImage(result, requestCode, hasQualification)
            true
        }
        if (!bound) {
            return
        }
        // Shows the guide on the title bar's right image after the list's pending work has run
        fragment.requireView().findViewById<RecyclerView>(R.id.episodeRecyclerView)
            .post {
                // The views are looked up again inside the post, and a missing view or image skips
                // the guide entirely.
                val imageView = fragment.view
                    ?.findViewById<TitleNavigationWithContentView>(R.id.titleBar)
                    ?.findViewById<ImageView>(R.id.rightImage) ?: return@post

                // The view model is told the image was shown before the guide is displayed.
                fragment.viewModel.onRightImageShown()
                fragment.guideHelper.showGuide(fragment, requestCode, imageView)
            }
    }
}
