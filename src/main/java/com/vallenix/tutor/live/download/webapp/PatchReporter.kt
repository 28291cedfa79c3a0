/*
 * Attaches patch download info to web-app bundles, caching service responses under a key of meta
 * id, base version and target version. applyPatchInfos first fills bundles from the cache, then
 * builds requests for the rest from base files found on disk, sends them on the IO dispatcher,
 * stores the replies and resolves the bundles again. An optional Mutex lets only one caller fetch
 * at a time; a caller that finds it held waits, re-reads the cache and requests only what is still
 * missing. evictPatchCache drops one response together with the matching cached base-file entry.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.live.data.PatchRequestInfo
import com.vallenix.tutor.live.data.PatchResponseInfo
import java.io.File
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 管理差量包信息的请求与缓存
 */
internal object PatchReporter {

    /**
     * Keys come from cacheKey; a concurrent map because readers and writers are not all inside the
     * mutex.
     */
    private val responseInfoCache = ConcurrentHashMap<String, PatchResponseInfo>()

    private fun buildPatchRequests(bundles: List<WebAppBundle>): MutableList<PatchRequestInfo> {
        val requests = LinkedList<PatchRequestInfo>()
        // Copying into a HashSet drops bundles equal to each other, so one bundle yields at most
        // one request.
        for (bundle in HashSet(bundles)) {
            if (bundle.metaId == null || !bundle.patchExisted) {
                continue
            }
            // Bundles whose base file cannot be found, or whose path is not a regular file, get no
            // request.
            val info = BundleBaseFileHelper.findBundleBaseFile(
                bundle.metaId!!,
                toVersion = bundle.version
            ) ?: continue
            // 有基础包才上报上去
            if (!File(info.bundleFilePath).isFile) {
                continue
            }
            // The base is already the target version, so nothing is requested; patchInfo comes
            // from the caches and may be null.
            if (info.version == bundle.version) {
                // 基础包已是目标版本，不用通过接口获取差量包信息，直接从缓存取
                bundle.patchInfo = resolvePatchInfo(bundle)
            } else {
                // For example meta id 7 with base 3 and target 5 asks for the 3 to 5 patch, whose
                // reply is later stored under "7#3#5".
                requests.add(
                    PatchRequestInfo(
                        bundle.metaId!!,
                        info.version,
                        bundle.version
                    )
                )
            }
        }
        return requests
    }

    private suspend fun fetchPatchInfos(bundles: List<WebAppBundle>): List<PatchResponseInfo>? {
        return withContext(Dispatchers.IO) {
            val requests = buildPatchRequests(bundles)
            // Null means nothing to ask, which the caller reads as no new info.
            if (requests.isEmpty()) return@withContext null
            val bundleService = webAppService
            var patchResponseInfos: List<PatchResponseInfo>? = null
            // A thrown error or an unsuccessful response both leave the result null.
            try {
                val patchRequestReady = bundleService.getWebAppBundlePatchInfos(requests)
                val patchResponse = patchRequestReady.execute()
                if (patchResponse.isSuccessful) {
                    patchResponseInfos = patchResponse.body()
                }
            } catch (e: Throwable) {
            }
            return@withContext patchResponseInfos
        }
    }

    /**
     * Must match the key built from response fields when storing, e.g. 12, 3, 5 gives "12#3#5".
     */
    private fun cacheKey(metaId: Long, fromVersion: Int, toVersion: Int) = "$metaId#$fromVersion#$toVersion"

    /**
     * Returns null unless both the cached base file and a cached response for base to target
     * version exist.
     */
    private fun resolvePatchInfo(bundle: WebAppBundle): PatchInfo? {
        return if (bundle.metaId != null && bundle.patchExisted) {
            // 从缓存拿基础包信息
            val baseFileInfo = BundleBaseFileHelper.getCachedBaseFile(
                bundle.metaId!!,
                toVersion = bundle.version
            ) ?: return null
            // 下面是用里面的基础版本找差量包的信息
            val patchInfo = responseInfoCache[cacheKey(bundle.metaId!!, baseFileInfo.version, bundle.version)]
            patchInfo ?: return null
            PatchInfo(
                baseFileInfo,
                patchInfo.downloadPath,
                patchInfo.downloadHosts,
                patchInfo.targetMd5,
                patchInfo.targetSizeInBytes
            )
        } else {
            null
        }
    }

    /**
     * @return true is new, false is no new
     */
    private suspend fun fetchAndCachePatchInfos(bundles: List<WebAppBundle>, mutex: Mutex?): Boolean {
        val patchResponseInfos = if (mutex == null) {
            fetchPatchInfos(bundles)
        } else {
            when {
                // This caller got the lock and fetches; unlock sits in finally so a thrown error
                // cannot leave the mutex held.
                mutex.tryLock() -> {
                    try {
                        fetchPatchInfos(bundles)
                    } finally {
                        mutex.unlock()
                    }
                }
                // 如果别的地方锁了，等待后先走缓存，只请求缓存里没有的
                else -> {
                    // Another caller held the lock; once it is released its replies may already be
                    // cached, so only bundles still without patchInfo are requested.
                    mutex.withLock {
                        for (bundle in bundles) {
                            bundle.patchInfo = resolvePatchInfo(bundle)
                        }
                        val notCached = bundles.filter { it.patchInfo == null }
                        fetchPatchInfos(notCached)
                    }
                }
            }
        }
        // Returning false leaves every bundle's patchInfo as it was.
        if (patchResponseInfos.isNullOrEmpty()) return false
        for (patchResponseInfo in patchResponseInfos) {
            val key = cacheKey(
                patchResponseInfo.metaId,
                patchResponseInfo.fromVersion,
                patchResponseInfo.toVersion
            )
            // A later reply for the same key replaces the earlier one.
            responseInfoCache[key] = patchResponseInfo
        }
        return true
    }

    private fun collectUncachedBundles(items: Iterable<WebAppBundleInfo>): List<WebAppBundle> {
        val needFetchBundles = mutableListOf<WebAppBundle>()
        for (item in items) {
            // Only WebAppBundle items with a meta id and an existing patch take part.
            if (item !is WebAppBundle ||
                item.metaId == null ||
                !item.patchExisted
            ) continue

            // 有缓存直接拿了，就不需要重新请求接口了
            val patchInfo = resolvePatchInfo(item)
            if (patchInfo != null) {
                item.patchInfo = patchInfo
                continue
            }

            needFetchBundles.add(item)
        }
        return needFetchBundles
    }

    suspend fun applyPatchInfos(items: Iterable<WebAppBundleInfo>, mutex: Mutex?) {
        val needFetchBundles = collectUncachedBundles(items)
        if (needFetchBundles.isEmpty()) return
        // Re-resolving only after new replies; bundles whose reply did not arrive are set to null.
        if (fetchAndCachePatchInfos(needFetchBundles, mutex)) {
            // 有拿到新版本差量包信息，更新所有需要更新的差量包
            for (bundle in needFetchBundles) {
                bundle.patchInfo = resolvePatchInfo(bundle)
            }
        }
    }

    /**
     * With both cache entries gone, the next applyPatchInfos cannot resolve this bundle from cache
     * and requests it again.
     */
    fun evictPatchCache(metaId: Long, fromVersion: Int, toVersion: Int) {
        responseInfoCache.remove(cacheKey(metaId, fromVersion, toVersion))
        // 移除基础包信息的缓存
        BundleBaseFileHelper.removeCachedBaseFile(metaId, toVersion = toVersion)
    }
}
