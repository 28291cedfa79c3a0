package com.bramenia.tutor.module.lessonhome.report

import java.util.concurrent.atomic.AtomicReference

/**
 * Hides the progress dialog and, if the preparation succeeded and the fragment is still attached,
 * continues sharing with the prepared link.
 */
internal class ShareResultHandler(
    private val fragment: LessonEpisodeReportFragment,
    private val shareUrl: AtomicReference<String?>
) : (Boolean) -> Unit {

    /**
     * The dialog is dismissed on both outcomes; the share dialog is skipped once the fragment is
     * detached, as it has no host to show in.
     */
    override fun invoke(success: Boolean) {
        fragment.dismissProgressDialog()
        if (success && fragment.isAdded) {
            // The link is read only now, so it holds whatever was set after preparation.
            fragment.showShareDialog(shareUrl.get())
        }
    }
}
