/*
 * Runs on an AsyncTask background thread over WebPackManager's cache directory. An entry is
 * deleted when its name starts with a listed pack's name plus an underscore and it is neither
 * pack's current zip nor directory. For example, with math at version 3 listed, math_2.zip and
 * math_2 go while math_3.zip and math_3 stay.
 */
package com.bramenia.tutor.module.webview.webpack

import android.annotation.SuppressLint
import android.os.AsyncTask
import java.io.File

/**
 * 清理过期的前端资源：对服务端当前下发的每个资源包，删除缓存目录里同名但版本不同的压缩包和解压目录。
 * Packs that the list does not name are left alone; only older (or other) versions of the listed
 * packs are removed, so the current version's zip and directory stay.
 */
@SuppressLint("StaticFieldLeak")
internal class CleanupTask(
        private val webPacks: List<WebPack>
) : AsyncTask<Unit, Void, Unit>() {

    override fun doInBackground(vararg params: Unit) {
        // A missing or unreadable directory gives null, and the task does nothing.
        val cacheFiles = File(WebPackManager.webPackCacheDir).listFiles() ?: return
        // The files of every listed pack's current version, so that one pack's name being the
        // start of another's never removes the other's current files.
        val current = webPacks.flatMap { listOf(it.zipResourceFileName, it.resourceDirName) }.toSet()
        for (webPack in webPacks) {
            // An empty name would make the prefix a bare underscore, matching every file that
            // starts with one.
            if (webPack.name.isEmpty()) {
                continue
            }
            val prefix = webPack.name + "_"
            for (file in cacheFiles) {
                if (file.name.startsWith(prefix) && file.name !in current) {
                    file.deleteRecursively()
                }
            }
        }
    }
}
