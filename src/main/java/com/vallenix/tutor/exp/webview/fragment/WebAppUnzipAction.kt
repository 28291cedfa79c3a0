/*
 * Unzips each cached archive of a web app box, then hands the box back to the fragment to load
 * with the NOT_LOAD_URL state. Bundles without a cached zip are skipped, and a failed unzip
 * deletes that bundle's unzip directory. If any bundle failed, the zip cache is cleared and the
 * fragment reports the failed load.
 */
package com.vallenix.tutor.exp.webview.fragment

import com.vallenix.tutor.live.download.webapp.LocalWebAppBundle
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.bramenia.android.common.file.FileUtilsKt
import com.bramenia.android.common.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.aw
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 解压网页的上下文
 */
internal class WebAppUnzipAction(
        private val fragment: ExpStandardWebViewFragment,
        private val box: WebAppBox
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 遍历所有需要的压缩包解压
        var isAllUnzipSuccess = true
        for (bundle in box.webAppBundles) {
            // Each bundle must be a LocalWebAppBundle, or this throws ClassCastException.
            val localBundle = bundle as LocalWebAppBundle
            if (WebAppBundle.hasFile(localBundle, "zip-cache", false)) {
                val isUnzipSuccess = FileUtilsKt.unzipFile(File(WebAppBundle.getPath(localBundle, "zip-cache")),
                        ExpStandardWebViewFragment.getUnzipDir(bundle))
                // Once any bundle fails the flag stays false, but the loop still unzips the
                // remaining bundles, so results true, false, true end as false.
                isAllUnzipSuccess = isAllUnzipSuccess and isUnzipSuccess
                if (!isUnzipSuccess) {
                    FileUtils.deleteFiles(ExpStandardWebViewFragment.getUnzipDir(bundle))
                }
            }
        }
        if (isAllUnzipSuccess) {
            fragment.loadWebApp(ExpStandardWebViewFragment.LoadProtoWebState.NOT_LOAD_URL, box)
        } else {
            fragment.clearZipCache()
            withContext(aw.b()) { fragment.onLoadFailed() }
        }
    }
}
