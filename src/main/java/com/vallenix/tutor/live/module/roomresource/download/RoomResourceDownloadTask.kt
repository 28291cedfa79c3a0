/*
 * Downloads one room resource into its version directory and reports the result to an optional
 * listener. execute2 first compares the highest local .zip version with the resource's version and
 * stops early if the local copy is current. Otherwise it checks free space, and downloadTo streams
 * the body into <version>.zip.tmp, checks its MD5 and renames it to <version>.zip. After that,
 * every other version's files are pruned. The Retrofit call sits in a field only while its execute
 * runs.
 */
package com.vallenix.tutor.live.module.roomresource.download

import android.annotation.SuppressLint
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.DownloadTask
import com.vallenix.tutor.live.module.roomresource.data.RoomResource
import com.bramenia.android.common.util.Md5Util
import okhttp3.ResponseBody
import okio.Source
import okio.buffer
import okio.sink
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.io.IOException

internal class RoomResourceDownloadTask(
    private val resource: RoomResource,
    priority: DownloadPriority,
    ctx: DownloadContext,
    private val listener: DownloadListener?
) : DownloadTask(priority, ctx) {

    private var call: Call<ResponseBody>? = null

    override fun onStart() {
        call?.cancel()
    }

    @SuppressLint("UsableSpace")
    override fun execute2() {
        // An invalid resource ends the task without calling the listener.
        if (!resource.isValid()) return

        // 0. judge whether version expired, if valid do not retry
        try {
            val localVersion = RoomResourceFiles.getLocalVersion(resource)
            // Example: with 34.zip on disk, a resource at version 34 or lower counts as done, and
            // every entry other than 34 and 34.zip is removed.
            if (localVersion >= resource.version) {
                RoomResourceFiles.deleteOtherVersions(resource.key, localVersion, resource.busiType)
                notifyResult(true)
                return
            }
        } catch (e: IOException) {
            // The error is only logged and the task goes on to try the download anyway.
            TagLogger.logError("dynamic face fail to check local version. May be lack of permission.", e)
        }

        var success = false
        try {
            val targetDir = RoomResourceFiles.getResourceFile(resource)

            // 1. check sdcard usableSpace (at least 10 MB) before downloading
            if (targetDir.usableSpace < 10485760L) {
                notifyResult(false)
                return
            }

            // 2. download
            success = downloadTo(targetDir)
        } catch (e: Exception) {
            TagLogger.logError("dynamic face download error", e)
        }

        notifyResult(success)
    }

    private fun downloadTo(targetDir: File): Boolean {
        val tmpFile = RoomResourceFiles.getTmpZipFile(targetDir, resource)
        val zipFile = RoomResourceFiles.getZipFile(targetDir, resource)

        // Only an IOException from execute returns false here; the call field is cleared in either
        // case.
        val response: Response<ResponseBody>? = try {
            call = RoomResourceClient.download(resource.url)
            call?.execute()
        } catch (e: IOException) {
            return false
        } finally {
            call = null
        }
        // A missing body, for example on an HTTP error, throws here; execute2 catches it, logs it
        // and reports failure.
        val body = response?.body()!!
        val source = body.source()
        writeSource(source, tmpFile)

        // 1. use `.zip.tmp` while downloading
        // 2. rename immediately if successfully downloaded
        if (tmpFile.exists()) {
            // A download whose digest does not match is deleted, so it never becomes a .zip that
            // findLatestVersion would count.
            if (!verifyMd5(tmpFile, resource.md5)) {
                RoomResourceFiles.deleteFile(tmpFile)
                return false
            } else {
                RoomResourceFiles.renameFile(tmpFile, zipFile)
            }
        }

        return zipFile.exists().also {
            if (it) { // `.zip` exists and contains correct version. Delete others
                RoomResourceFiles.clearOldVersions(resource)
            }
        }
    }

    private fun writeSource(source: Source, file: File) {
        val sink = file.sink().buffer()
        sink.writeAll(source)
        sink.flush()
        sink.close()
    }

    private fun verifyMd5(file: File, expectedMd5: String): Boolean {
        if (!file.exists()) return false
        // The comparison ignores case, so upper- or lower-case hex digests both match.
        return expectedMd5.equals(Md5Util.md5(file), ignoreCase = true)
    }

    private fun notifyResult(success: Boolean) {
        val l = listener ?: return
        if (success) {
            l.onSuccess(resource.key)
        } else {
            l.onFailure(resource.key)
        }
    }

    /**
     * Equality and hashCode depend only on the resource; priority, context and listener are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RoomResourceDownloadTask
        if (resource != other.resource) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return resource.hashCode()
    }

}
