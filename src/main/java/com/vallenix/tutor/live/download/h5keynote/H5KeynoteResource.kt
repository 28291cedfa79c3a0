/*
 * Builds the local paths and remote URLs for an H5 keynote resource and, when a player id is
 * given, its player package, then creates one download call per entry. The nested directory class
 * decides where files live, checks that both zips exist, works out the player's entry URL from its
 * unpacked manifest.json or app.yaml, and deletes cached files on background coroutines. The
 * companion's select returns either one shared online directory or a fresh offline directory bound
 * to an episode.
 */
package com.vallenix.tutor.live.download.h5keynote

import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.download.FileVerifier
import com.vallenix.tutor.live.storage.DiskHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.stream.JsonReader
import com.bramenia.tutor.infra.network.domainretry.DomainManager
import com.bramenia.tutor.infra.network.domainretry.DomainSet
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor
import retrofit2.Call
import java.io.File
import java.io.FileReader
import java.io.IOException

class H5KeynoteResource @JvmOverloads constructor(
        private val resourceId: String,
        private val playerId: String? = null,
        private val offline: Boolean = false,
        private val episodeId: Int = 0,
        val downloader: FileVerifier? = null,
        val fallback: DownloadCallback?) : OssResourceBase() {
    var retryCount: Int = 0
        private set
    var logReporter: KeynoteLogReporter? = KeynoteLogReporter(episodeId)
        private set

    /**
     * Built once, on first access. When playerId is set the player entry comes first. For example,
     * online with resourceId "abc.zip" the key's path is the webapp dir plus "/abc.zip" and the
     * value is the CDN or test host plus "/abc.zip".
     */
    val resources: Map<KeynoteResourceArg, String> by lazy {
        val resourceDirNew = select(offline, episodeId)
        when {
            playerId != null -> mapOf(
                    KeynoteResourceArg(resourceDirNew.getLocalPath(playerId), ResourceArg.ResourceDetailType.H5_PLAYER, null, playerId) to resourceDirNew.getRemoteUrl(playerId),
                    KeynoteResourceArg(resourceDirNew.getLocalPath(resourceId), ResourceArg.ResourceDetailType.H5_RESOURCE, resourceId, null) to resourceDirNew.getRemoteUrl(resourceId)
            )
            else -> mapOf(
                    KeynoteResourceArg(resourceDirNew.getLocalPath(resourceId), ResourceArg.ResourceDetailType.H5_RESOURCE, resourceId, null) to resourceDirNew.getRemoteUrl(resourceId))
        }
    }

    /**
     * Returns Retrofit calls that have not run yet: the caller must execute or enqueue each one.
     * Each call comes from the inherited ossResourceApi with the entry's remote URL.
     */
    fun downloadResources(): Map<ResourceArg, Call<ResponseBody>> {
        return resources.map {
            it.key to ossResourceApi.downloadOSSResource(it.value)
        }.toMap()
    }

    abstract class KeynoteResourceDir {
        private val gson by lazy { Gson() }
        private val yaml by lazy { Yaml(SafeConstructor()) }

        /**
         * 远程地址
         */
        fun getRemoteUrl(resourceName: String): String {
            // The host is read from the current domain set on every call, so URLs built after a
            // domain switch use the new host.
            return "https://${if (isTest()) "keynote-test.example" else "keynote-cdn.example"}/$resourceName"
        }

        /**
         * 本地路径
         */
        fun getLocalPath(resourceName: String): String {
            // An empty resourceName yields the resource directory itself, and clearLocalCache
            // relies on this to delete the whole directory.
            return File(getResourceDir(), resourceName).absolutePath
        }

        /**
         * 本地路径
         */
        @Throws(IOException::class)
        fun resolveResourcePath(resourceId: String): String {
            return getLocalPath(resourceId)
        }

        /**
         * Checks only that the downloaded files exist, not their unpacked directories.
         */
        fun isResourceReady(resourceId: String, playerId: String): Boolean {
            return FileUtils2.fileExists(getLocalPath(resourceId)) &&
                    FileUtils2.fileExists(getLocalPath(playerId))
        }

        /**
         * The entry root is the player's local path without ".zip", which is its unpacked
         * directory. The log call is a child coroutine, so the Deferred completes only after it
         * finishes.
         */
        fun loadResource(resourceId: String, playerId: String, params: Map<String, String>, h5KeynoteUnzipListener: KeynoteLogListener): Deferred<String> {
            return GlobalScope.async(Dispatchers.IO) {
                launch { h5KeynoteUnzipListener.logMessage(playerId) }
                val entryUrl = resolveEntryUrl(getLocalPath(playerId).removeSuffix(".zip"))
                if (params.isEmpty()) {
                    entryUrl
                } else {
                    entryUrl + (if (entryUrl.contains("?")) "&" else "?") + params.entries.joinToString("&") { "${it.key}=${it.value}" }
                }
            }
        }

        fun clearLocalCache(resourceId: String? = null, playerId: String? = null): Job {
            return GlobalScope.launch(Dispatchers.IO) {
                // Only when both ids are given are the zip and unpacked directory of each deleted.
                // Otherwise, even when one id is given, the whole resource directory is removed.
                if (resourceId != null && playerId != null) {
                    val playerPath = getLocalPath(playerId)
                    val resourcePath = getLocalPath(resourceId)
                    val listOf = listOf(playerPath, playerPath.removeSuffix(".zip"), resourcePath, resourcePath.removeSuffix(".zip"))
                    listOf.forEach { FileUtils2.deletePath(it) }
                } else {
                    FileUtils2.deletePath(getLocalPath(""))
                }
            }
        }

        private fun isTest(): Boolean {
            return DomainManager.getDomainSet() == DomainSet.test
        }

        protected abstract fun getResourceDir(): File

        /**
         * 内部调用
         */
        private fun resolveEntryUrl(entryRootPath: String): String {
            val manifestFile = File(entryRootPath, "manifest.json")
            val yamlFile = File(entryRootPath, "app.yaml")
            // This default is used when neither file exists. manifest.json takes precedence over
            // app.yaml.
            var entry = "index.html#/"
            if (manifestFile.exists()) {
                entry = readManifestEntry(manifestFile)
            } else if (yamlFile.exists()) {
                entry = readAppYamlEntry(yamlFile)
            }
            return "file:///$entryRootPath/$entry"
        }

        private fun readManifestEntry(manifestFile: File): String {
            var entry = "index.html#/"
            try {
                JsonReader(FileReader(manifestFile)).use { gson.fromJson<JsonObject>(it, JsonObject::class.java) }?.let {
                    // Both keys must be present. loadType "file" keeps main as-is, and any other
                    // value appends "#/", so main "app.html" with loadType "hash" gives
                    // "app.html#/". Missing keys or any parse error keep "index.html#/".
                    if (it.has("main") && it.has("loadType")) {
                        val main = it["main"]
                        val loadType = it["loadType"]
                        entry = main.asString + if (loadType.asString == "file") "" else "#/"
                    }
                }
            } catch (ignored: Exception) {
            }
            return entry
        }

        private fun readAppYamlEntry(yamlFile: File): String {
            var entry = "index.html"
            try {
                FileReader(yamlFile).use {
                    // If the YAML is not a map or "main" is missing or not a string, the cast
                    // throws and is caught, so "index.html" stays. "#/" is always appended.
                    val map = yaml.load<Any>(it) as Map<*, *>
                    entry = map["main"] as String
                }
            } catch (ignored: Exception) {
            }
            return "$entry#/"
        }
    }

    private class OnlineUtils : KeynoteResourceDir() {

        override fun getResourceDir(): File {
            return DiskHelper.createWebAppFileDir("webapp")
        }

    }

    private class OfflineUtils : KeynoteResourceDir() {

        /**
         * Set by select right after construction. It stays 0 if the directory is built any other
         * way.
         */
        var episodeId = 0

        override fun getResourceDir(): File {
            // For example, episodeId 42 resolves to "replay/42/webapp" under the offline root.
            return DiskHelper.createOfflineFileDir("replay/$episodeId/webapp")
        }

    }

    /**
     * Only resourceId and playerId count, so instances that differ in offline, episodeId,
     * downloader or fallback are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as H5KeynoteResource

        if (resourceId != other.resourceId) return false
        if (playerId != other.playerId) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal instances hash alike, and a null playerId
        // contributes 0.
        return resourceId.hashCode() * 31 + (playerId?.hashCode() ?: 0)
    }

    companion object {
        /**
         * One online directory is created on the first online select and shared by every later
         * online caller.
         */
        private val onlineUtils: OnlineUtils by lazy { OnlineUtils() }

        @JvmStatic
        @JvmOverloads
        fun select(offline: Boolean = false, episodeId: Int = 0): KeynoteResourceDir {
            // Each offline selection gets its own OfflineUtils bound to the given episodeId, so
            // a dir obtained earlier keeps resolving paths under its own episode.
            return if (offline) OfflineUtils().also { it.episodeId = episodeId } else onlineUtils
        }
    }
}
