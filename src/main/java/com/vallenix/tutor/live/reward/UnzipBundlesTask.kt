/*
 * A coroutine block that extracts the webapp archive of each bundle in a WebAppBox into the
 * presenter's unzip path for that bundle. Once the loop ends, it reports NOT_LOAD_URL for the box.
 */
package com.vallenix.tutor.live.reward

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.vallenix.tutor.live.download.webapp.LocalWebAppBundle
import com.bramenia.android.common.compress.ZipUtils
import com.bramenia.android.common.util.FileUtils
import kotlinx.coroutines.CoroutineScope

import java.io.File

internal class UnzipBundlesTask(private val presenter: WebAppRewardPresenter, private val box: WebAppBox) : suspend (CoroutineScope) -> Unit {
    /**
     * Unzips the webapp entry of every bundle, removing the target on failure,
     * then reports the NOT_LOAD_URL status.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        for (bundle in box.webAppBundles) {
            // If any bundle is not a LocalWebAppBundle, the cast throws ClassCastException, and
            // the task ends without dispatching a status.
            val localBundle = bundle as LocalWebAppBundle
            // Bundles without a webapp entry are skipped. Because && short-circuits, unzip runs
            // only when the entry exists.
            if (WebAppBundle.hasEntry(localBundle, "webapp", false)
                && !ZipUtils.unzip(
                    File(WebAppBundle.entryPath(localBundle, "webapp")),
                    WebAppRewardPresenter.getUnzipPath(bundle)
                )
            ) {
                FileUtils.delete(WebAppRewardPresenter.getUnzipPath(bundle))
            }
        }
        // The status is sent once after the loop, whether or not each unzip succeeded.
        presenter.dispatchStatus(
            WebAppRewardPresenter.RewardLoadStatus.NOT_LOAD_URL,
            box
        )
    }
}
