/*
 * Action for the in-room summary dialog: if a network is available, it queries comment
 * qualification for the episode and then opens the episode comment page with that result.
 */
package com.bramenia.tutor.module.lessonhome

import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.module.lessonhome.helper.EpisodeExitHelper

internal class SummaryDialogAction(
    private val fragment: LessonHomeFragment,
    private val params: InRoomSummaryDialogParams
) : Function0<Unit> {

    override fun invoke() {
        requestCommentQualification()
    }

    fun requestCommentQualification() {
        // Without a network it only shows the network error toast and never starts the query.
        if (!NetworkHelper2.isNetworkAvailable()) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.tutor_api_net_error))
            return
        }
        // The callback receives the query's result and hands it on to the episode comment launch.
        EpisodeExitHelper.queryCommentQualification(params.episode, fragment) {
            fragment.launchEpisodeComment(params.episode, it)
        }
    }
}
