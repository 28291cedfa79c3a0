/*
 * Downloads a web pack's zip on a background thread, unzips it into the pack's local folder and
 * reports the outcome to the callback on the main thread.
 */
package com.bramenia.tutor.module.webview.webpack

import android.os.AsyncTask
import com.bramenia.android.common.helper2.unzipTo
import com.bramenia.android.common.util.FileUtils
import com.bramenia.tutor.infra.api.retrofit.download.FileDownloadApi

internal class DownloadTask(
  val webPack: WebPack,
  val callBack: (webPack: WebPack, isSuccess: Boolean) ->Unit
) : AsyncTask<Unit, Void, Boolean>() {

  override fun doInBackground(vararg params: Unit): Boolean {
    // Every failed step returns false, which the callback receives; the zip's parent folder must
    // exist before the download starts.
    if (!FileUtils.ensureParentDir(webPack.localZipFile)) {
      return false
    }
    val downloader = FileDownloadApi("WebPackDownloadTask", null)
    val zipUrl = webPack.resourceWebUrl
    val targetFile = downloader.downloadSync(zipUrl, webPack.localZipFile.absolutePath, true)
    if (targetFile == null || !targetFile.exists()) {
      return false
    }

    // Success requires both a successful unzip and the unzipped folder actually being present.
    return targetFile.unzipTo(webPack.localUnzippedDir.absolutePath)
        && webPack.localUnzippedDir.exists()
  }

  override fun onPostExecute(result: Boolean) {
    callBack(webPack, result)
  }


}
