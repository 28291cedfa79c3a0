/*
 * Maps each episode material to a file inside a per-episode subdirectory under the
 * "episodeMaterial" cache root. It also reports whether that file exists. The directories are
 * created while the path is built, so even a plain lookup leaves them on disk.
 */
package com.bramenia.tutor.module.material.cache

import com.bramenia.tutor.infra.storage.cache.TutorCacheHelper
import com.bramenia.tutor.model.common.episode.EpisodeMaterial
import com.bramenia.android.common.util.FileUtils
import java.io.File
import java.io.IOException

object MaterialCache {
    private const val ROOT_DIR = "episodeMaterial"

    /**
     * The path is root/episodeId/filename. The episode directory is created as a side effect.
     */
    fun getFile(episodeMaterial: EpisodeMaterial): File? {
        return getCacheFile(
            episodeMaterial.filename, ROOT_DIR, episodeMaterial.episodeId.toString())
    }

    fun getRootPath(): String {
        return TutorCacheHelper.createCacheDir(ROOT_DIR).path
    }

    fun isCached(episodeMaterial: EpisodeMaterial): Boolean {
        // A null file from a failed root creation counts as not cached.
        return getFile(episodeMaterial)?.exists() ?: false
    }

    /**
     * 在缓存根目录下逐级创建子目录，返回最内层目录中的文件
     */
    private fun getCacheFile(filename: String, rootDir: String, vararg subDirs: String): File? {
        var file = try {
            TutorCacheHelper.createCacheDir(rootDir)
        } catch (e: IOException) {
            // A failure to create the root turns the whole lookup into null instead of throwing.
            return null
        }
        if (subDirs.isNotEmpty()) {
            for (subDir in subDirs) {
                file = File(file, subDir)
                // Each level is ensured before the next is nested inside it, so the final file's
                // parent exists.
                FileUtils.ensureDir(file)
            }
        }
        return File(file, filename)
    }
}
