/*
 * Fetches a replay's meta data and saves it beside the chunk files for offline use. download first
 * asks the server for a data version this client can play. downloadReplayData then runs a fixed
 * chain: fetch the replay info, fetch the bundle and config data, check free space, delete chunks
 * the new meta drops, and write the meta files. Every step reads or writes state on assist, the
 * shared ReplayDownloadHelper, so each step relies on what earlier steps stored there. Errors made
 * with ReplayDownloadHelper.createError are thrown and end the chain at that step.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.helper.ReplayVersionChecker
import com.vallenix.tutor.live.network.api.ReplayApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.ByteConverter
import java.io.File

/**
 * 回放meta信息的下载单元
 */
class BasicDataDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    companion object {}

    /**
     * The ReplayApi is created on first use, so a unit that never downloads builds none.
     */
    private val replayApi by lazy { ReplayApi() }

    /**
     * This stays 0 until downloadReplayInfo sets it, and getDownloadedSize reports it.
     */
    private var expectedSize: Long = 0

    /**
     * The order matters: the replay info must be parsed first because the disk check, chunk
     * cleanup and meta save all read what it stores on assist.
     */
    private fun downloadReplayData(version: Int) {
        assist.throwIfCancelled()
        downloadReplayInfo(version)
        downloadWebAppBundles(version)
        checkDiskSpace()
        // Stale chunks are removed before the new meta overwrites the old one, since the diff
        // needs the old meta still on disk.
        deleteDirtyChunks()
        // Callbacks fire only after the meta is written, so listeners never see a meta that is not
        // yet saved.
        saveReplayMeta()
        assist.taskInterface.onProgress()
        assist.taskInterface.onSpeedUpdate()
    }

    private fun getCompatibleVersion(): Int {
        assist.throwIfCancelled()
        val response = replayApi.getCompatibleInfo(assist.episodeId, ReplayVersionChecker.getCurrentVersion()).execute()
        // Any status other than 200 is logged as metaError, even another 2xx such as 204. The call
        // goes on to parseResponse either way.
        if (!response.isSuccessful || response.code() != 200) {
            assist.failLog.withParam("episodeId", assist.episodeId).logEvents("metaError")
        }
        val replayVersionInfo = ReplayDownloadHelper.parseResponse(response, "getReplayVersion")
        // An empty list means no server data version this client can play, reported as a network
        // error so the download fails early.
        if (replayVersionInfo.compatibleVersions.size == 0) {
            throw ReplayDownloadHelper.createError(LiveAndroid.ErrorType.networkError, "noCompatibleVersionsError")
        }
        // The last entry is taken as the version to download.
        return replayVersionInfo.compatibleVersions.last()
    }

    private fun downloadReplayInfo(version: Int) {
        val response = replayApi.getReplayInfo(assist.episodeId, version).execute()
        // A bad status is only logged here; parseResponse decides whether it throws.
        if (!response.isSuccessful || response.code() != 200) {
            assist.failLog.withParam("episodeId", assist.episodeId).logEvents("metaError")
        }
        // replayInfo is stored before the null check. If replay is null, replayInfo stays set
        // while episodeReplayInfo keeps its earlier value, because the throw happens before that
        // assignment.
        assist.replayInfo = ReplayDownloadHelper.parseResponse(response, "fetchReplayInfo")
        assist.episodeReplayInfo = assist.replayInfo?.replay
                ?: throw ReplayDownloadHelper.createError(LiveAndroid.ErrorType.fileVerifyError, "the episodeReplayInfo is null")
        // This is an estimate of 1024 bytes per question, e.g. 30 questions give 30720, reported
        // as the downloaded size; no questions give 0.
        expectedSize = (assist.episodeReplayInfo?.questionIds?.size?: 0) * 1024L
    }

    private fun downloadWebAppBundles(version: Int) {
        // This sends the same request, episode id and version as downloadReplayInfo, and reads the
        // bundle and config fields from this second reply.
        val response = replayApi.getReplayInfo(assist.episodeId, version).execute()
        // A 404 for this request is ignored, leaving replay config, web app bundles and room
        // resources unset.
        if (response.code() == 404) {
            TagLogger.debug("fetchReplayWebAppBundles相关api接口返回404，按需求设计，忽略这个错误")
            return
        }
        if (!response.isSuccessful || response.code() != 200) {
            assist.failLog.withParam("episodeId", assist.episodeId).logEvents("metaError")
        }
        val info = ReplayDownloadHelper.parseResponse(response, "fetchReplayInfo")
        // The config is read from the raw body rather than from info. A missing config throws
        // fileVerifyError, which ends the chain before the disk check.
        assist.replayConfig = response.body()?.replayConfig
                ?: throw ReplayDownloadHelper.createError(LiveAndroid.ErrorType.fileVerifyError, "the replayConfig is null")
        assist.webAppBundles = info.replayWebAppBundlesInfo.webAppBundles
        assist.roomResources = info.replayWebAppBundlesInfo.dynamicFaceResources
    }

    /**
     * This runs after both fetches because offlineSize comes from the replay info stored on
     * assist. A full disk throws fullDiskError before any chunk is deleted or any meta is written.
     */
    private fun checkDiskSpace() {
        // With no offlineSize from the server, at least 10 MiB (10485760 bytes) must be free.
        if (!assist.storageHelper.hasEnoughSpace(assist.replayInfo?.offlineSize?.toLong() ?: 10 * 1024 * 1024L)) {
            throw ReplayDownloadHelper.createError(LiveAndroid.ErrorType.fullDiskError, "notEnoughSpaceError")
        }
    }

    private fun deleteDirtyChunks() {
        val replayInfo = assist.episodeReplayInfo ?: return
        // 查老的meta信息
        val oldChunkInfo = assist.storageHelper.readCacheBytes(assist.storageHelper.getReplayInfoPath(replayInfo.id, replayInfo.dataVersion))?.toString(Charsets.UTF_8)?.let {
            GsonHelper.fromJson<EpisodeReplayInfo>(it, EpisodeReplayInfo::class.java)
        }
        // 计算新数据与老数据的差异，然后将这些文件删除
        replayInfo.checkOutDirtyChunksByDiff(oldChunkInfo).forEach {
            // The result of delete is ignored; a chunk file that is already gone is not an error.
            File(assist.storageHelper.getReplayDataPath(it.episodeId, it.dataVersion2, it.type, it.index)).delete()
        }
    }

    private fun saveReplayMeta() {
        // Without episode info this returns quietly and writes none of the three files.
        val replayInfo = assist.episodeReplayInfo ?: return
        ReplayDownloadHelper.writeFileAtomically(assist.storageHelper.getReplayInfoPath(replayInfo.id, replayInfo.dataVersion), GsonHelper.toJson(replayInfo).toByteArray())
        // The media info string is decoded to bytes before saving, unlike the JSON files beside
        // it.
        ReplayDownloadHelper.writeFileAtomically(assist.storageHelper.getMediaInfoPath(replayInfo.id, replayInfo.dataVersion), ByteConverter.decode(replayInfo.mediaInfo, 0))
        // The replay config file is written only when the bundle request supplied one.
        assist.replayConfig?.let {
            ReplayDownloadHelper.writeFileAtomically(assist.storageHelper.getReplayConfigPath(replayInfo.id, replayInfo.dataVersion), GsonHelper.toJson(it).toByteArray())
        }
    }

    /**
     * This reports the question-count estimate, not the bytes actually fetched. It is 0 when
     * downloadReplayInfo has not got as far as setting it.
     */
    override fun getDownloadedSize() = expectedSize

    override fun execute() {
        download()
    }

    /**
     * The default resolves the version first, so the compatibility request always comes before
     * both replay info requests. A subclass overriding this replaces the whole flow.
     */
    protected open fun download() {
        downloadReplayData(getCompatibleVersion())
    }
}
