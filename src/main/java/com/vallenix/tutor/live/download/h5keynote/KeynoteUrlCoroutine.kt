/*
 * Extracts the player zip and the resource zip into folders beside them, skipping any folder that
 * already exists. Each extraction is timed with one reused DurationTimer and logged with the
 * folder size. A failed unzip sends the version or id to logMessage on the Main dispatcher and
 * returns null, so nothing past it runs. Otherwise the remote URL from getRemoteUrl gets the query
 * string appended.
 */
package com.vallenix.tutor.live.download.h5keynote

import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.download.DurationTimer
import com.vallenix.tutor.live.download.h5keynote.H5KeynoteLogHelper.H5KeynoteLogType
import com.bramenia.android.common.helper2.unzipTo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Unzips the player and the resource when needed and builds the local player URL.
internal suspend fun CoroutineScope.keynoteUrl(
        resourceDir: H5KeynoteResource.KeynoteResourceDir,
        playerVersion: String,
        logger: KeynoteLogListener,
        resourceId: String,
        paramsMap: Map<String, String>)
: String? {
    val timer = DurationTimer()
    val localPlayerPath = resourceDir.getLocalPath(playerVersion)
    // The target folder is the zip path without ".zip", so ".../p1.zip" extracts to ".../p1".
    val playerDirPath = localPlayerPath.removeSuffix(".zip")
    if (!FileUtils2.exists(playerDirPath)) {
        timer.start()
        val unzip = File(localPlayerPath).unzipTo(playerDirPath)
        if (!unzip) {
            // launch returns at once, so null comes back before the message is logged.
            launch(Dispatchers.Main) { logger.logMessage(playerVersion) }
            return null
        }
        timer.pause()
        logger.logLoadEvent(
            H5KeynoteLogType.PLAYER_UNZIP_TIME,
            timer.elapsedText,
            playerVersion,
            KeynoteFileSizes.getFolderSizeKb(playerDirPath)
        )
    }
    val localResPath = resourceDir.getLocalPath(resourceId)
    val resDirPath = localResPath.removeSuffix(".zip")
    if (!FileUtils2.exists(resDirPath)) {
        timer.start()
        val unzip = File(localResPath).unzipTo(resDirPath)
        if (!unzip) {
            launch(Dispatchers.Main) { logger.logMessage(resourceId) }
            return null
        }
        timer.pause()
        logger.logLoadEvent(
            H5KeynoteLogType.RESOURCE_UNZIP_TIME,
            timer.elapsedText,
            resourceId,
            KeynoteFileSizes.getFolderSizeKb(resDirPath)
        )
    }

    val onlinePath = resourceDir.getRemoteUrl(playerDirPath)
    // Works on a copy, so the caller's map is left unchanged. These four keys overwrite any caller
    // entries with the same names. toMutableMap keeps insertion order, so caller keys come first.
    val paramsAppend = paramsMap.toMutableMap().run {
        put("env", if (resourceDir.isTestEnvironment) "test" else "online")
        put("appId", "0")
        put("cyberSlidePlayerVersion", playerVersion)
        put("resourceId", resourceId)
        entries.joinToString("&") { (k, v) -> "$k=$v" }
    }
    // For example: "base?a=1&env=online&appId=0&cyberSlidePlayerVersion=v2&resourceId=r9".
    val onlineUrl = "$onlinePath?$paramsAppend"

    return onlineUrl
}
