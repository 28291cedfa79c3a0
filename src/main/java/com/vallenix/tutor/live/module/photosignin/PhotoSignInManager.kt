/*
 * Runs the photo sign-in flow for one room, using roomId and classId taken from the RoomBundle,
 * with every call moved onto the IO dispatcher. uploadPhoto sends a bitmap to image storage, then
 * calls signIn2 and writes the returned URL onto that result as avatarId. savePhotoToFile writes a
 * compressed JPEG into a per-user cache location, and clearPhotoCache empties that location first.
 * The target file is held in photoFile between calls.
 */
package com.vallenix.tutor.live.module.photosignin

import android.graphics.Bitmap
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.photosignin.api.PhotoSignInApi
import com.vallenix.tutor.live.module.photosignin.image.PhotoSignInInfo
import com.vallenix.tutor.live.room.RoomBundle
import com.vallenix.tutor.live.storage.LiveDiskCacheHelper
import com.bramenia.android.oss.TutorImageOSS
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoSignInManager(roomBundle: RoomBundle, private val debugLogger: IDebugLog) {
    val roomId: Int = roomBundle.episodeId
    val classId: Int = roomBundle.teamId
    private val signInApi: PhotoSignInApi = PhotoSignInApi()
    /**
     * Assigned on the first save only; later saves reuse it.
     */
    private var photoFile: File? = null

    suspend fun fetchSignInResult(): PhotoSignInInfo? = withContext(Dispatchers.IO) {
        signInApi.getSignInStatus(roomId, classId)
    }

    suspend fun fetchSignInStatus(): PhotoSignInInfo? = withContext(Dispatchers.IO) {
        signInApi.signIn2(roomId, classId)
    }

    /**
     * Returns null if the upload throws or yields a blank URL, so signIn2 runs only once a URL
     * exists; otherwise returns signIn2's result with avatarId set to that URL, or null if signIn2
     * gave none.
     */
    suspend fun uploadPhoto(bitmap: Bitmap): PhotoSignInInfo? = withContext(Dispatchers.IO) {
        val url = try {
            TutorImageOSS.uploadBitmap(bitmap = bitmap)
        } catch (e: Exception) {
            return@withContext null
        }
        if (url.isBlank()) {
            return@withContext null
        }
        fetchSignInStatus()?.apply {
            avatarId = url
        }
    }

    suspend fun savePhotoToFile(bitmap: Bitmap, index: Int) = withContext(Dispatchers.IO) {
        try {
            // Empties the per-user cache directory before each write.
            clearPhotoCache()
            if (photoFile == null) {
                photoFile = getPhotoFile(index)
            }
            val file = photoFile
            if (file != null) {
                file.createNewFile()
                var outputStream: OutputStream? = null
                try {
                    outputStream = FileOutputStream(file)
                    //压缩图像
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
                    debugLogger.warn("savePhotoSuccess")
                } catch (e: IOException) {
                    debugLogger.putField("errorMsg", e.message).warn("savePhotoFailed")
                    // Removes the partial file so no truncated JPEG stays behind.
                    file.delete()
                } finally {
                    outputStream?.close()
                }
            }
        } catch (e: Exception) {
            // Other failures, such as createNewFile throwing, are logged rather than passed to the
            // caller.
            debugLogger.putField("errorMsg", e.message).warn("savePhotoFailed")
        }
    }

    suspend fun clearPhotoCache() = withContext(Dispatchers.IO) {
        val dir = LiveDiskCacheHelper.getRootChildPath(buildUserKey())
        if (dir.exists()) {
            // listFiles gives null for an unreadable directory, and the safe call then skips
            // deletion.
            dir.listFiles()?.forEach {
                it.delete()
            }
        }
    }

    companion object {

        @Throws(IOException::class)
        fun getPhotoFile(index: Int): File? {
            val dir = LiveDiskCacheHelper.getRootChildDir(buildUserKey())
            return File(dir, index.toString())
        }

        /**
         * With no current user, the id interpolates as null, giving SignInPhoto_null.
         */
        private fun buildUserKey(): String = "SignInPhoto_${LiveAndroid.getCurrentUser()?.id}"

    }
}
