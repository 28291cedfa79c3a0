/*
 * Connects a chosen platform to ShareHelper: it converts the SharePlatform to its type and shares
 * the stored URL from the fragment's activity, with null as the first argument. It also passes a
 * lambda that shows the sharing progress dialog.
 */
package com.bramenia.tutor.module.lessonhome.report

import com.bramenia.tutor.infra.share.ShareHelper
import com.bramenia.tutor.infra.share.model.SharePlatform
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

/**
 * Shares the given link to the chosen platform, showing a progress dialog while sharing.
 */
internal class PlatformShareAction(
    private val fragment: LessonEpisodeReportFragment,
    private val shareUrl: String
) : (SharePlatform) -> Unit {

    override fun invoke(sharePlatform: SharePlatform) {
        val type = sharePlatform.toSharePlatformType()
        ShareHelper.share(null, shareUrl, fragment.activity, type, {
            fragment.showProgressDialog(LessonHomeResources.string.tutor_sharing)
        }, object : ShareHelper.ShareCallback {
            // Success and failure both call onShareFinished, so the fragment takes the same path
            // whatever the share result is.
            override fun onSuccess() {
                fragment.onShareFinished()
            }

            override fun onFailed(error: ShareHelper.ErrorCode) {
                fragment.onShareFinished()
            }
        })
    }
}
