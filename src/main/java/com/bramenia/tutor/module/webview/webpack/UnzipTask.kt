/*
 * Unzips a WebPack's local zip into its unzip directory in the background, then passes the outcome
 * to the callback on the main thread.
 */
package com.bramenia.tutor.module.webview.webpack

import android.annotation.SuppressLint
import android.os.AsyncTask
import com.bramenia.android.common.helper2.unzipTo

/**
 * 将 WebPack 的本地压缩包解压到解压目录
 */
@SuppressLint("StaticFieldLeak")
internal class UnzipTask(
        val webPack: WebPack,
        val callBack: (Boolean) -> Unit
) : AsyncTask<Unit, Void, Boolean>() {

    override fun doInBackground(vararg params: Unit): Boolean {
        // The result is true only when unzipTo returns true and the target directory exists
        // afterwards.
        return webPack.localZipFile.unzipTo(
                webPack.localUnzippedDir.absolutePath)
                && webPack.localUnzippedDir.exists()
    }

    override fun onPostExecute(result: Boolean) {
        callBack(result)
    }
}
