/*
 * Resolves folders under CacheDirHelper's cache directory and creates them through
 * FileUtils.ensureDir. newTempFile builds on createCacheDir with the temp folder, so it fails with
 * the same IOException.
 */
package com.bramenia.tutor.infra.storage.cache

import com.bramenia.android.common.helper.CacheDirHelper
import com.bramenia.android.common.util.FileUtils
import java.io.File
import java.io.IOException

/**
 * Named folders inside the app's cache directory (materials, videos, web packages, screen
 * records ...).
 */
object TutorCacheHelper {

    private const val TEMP_DIR = "temp"

    /**
     * The folder [name] under the cache directory, made when missing.
     * @throws IOException when it cannot be made
     */
    @JvmStatic
    @Throws(IOException::class)
    fun createCacheDir(name: String): File {
        // e.g. the name videos gives a folder videos directly inside the cache directory.
        val dir = File(CacheDirHelper.getCacheDir(), name)
        if (!FileUtils.ensureDir(dir)) {
            throw IOException("failToCreateDir:$dir")
        }
        return dir
    }

    /**
     * A file named [name] in the cache's temp folder; a file left there under that name is
     * removed, so the caller writes a fresh one.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun newTempFile(name: String): File {
        val file = File(createCacheDir(TEMP_DIR), name)
        if (file.exists()) {
            // The result of delete is not checked and the file is not created, so the caller gets
            // a path to write to.
            file.delete()
        }
        return file
    }
}
