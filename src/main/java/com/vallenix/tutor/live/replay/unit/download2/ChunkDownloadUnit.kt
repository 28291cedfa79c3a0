/*
 * Downloads the episode's replay data chunks, keeping local files that verify and fetching the
 * rest from CDN hosts when the replay config asks for it, or through ReplayChunkFetcher otherwise.
 * download() must build the CDN helper and OSS source before the loop, which picks its source from
 * them. A missing response or a chunk that fails verification throws and ends the run.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.network.ProgressListener
import com.vallenix.tutor.live.network.ProgressResponseBody
import com.vallenix.tutor.live.network.ThrottledProgressListener
import com.vallenix.tutor.live.replay.OssDownloader
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.vallenix.tutor.live.replay.unit.CDNHelper
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.vallenix.tutor.live.util.ReplayChunkFetcher
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import retrofit2.Response
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong

class ChunkDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    private var ossSource: OssDownloader? = null
    private var cdnHelper: CDNHelper? = null
    private var ossInitialized = false

    @Throws(ReplayOfflineDownloadTask.DownloadErrorException::class, IOException::class)
    override fun execute() {
        download()
    }

    @Throws(ReplayOfflineDownloadTask.DownloadErrorException::class, IOException::class)
    protected fun download() {
        initCdn()
        initOss()
        downloadChunks()
    }

    /**
     * Computed from the chunk files on disk at first access; afterwards it grows only by whole
     * finished chunks through progressListener.
     */
    private val curDataSize by lazy { AtomicLong(computeLocalDataSize()) }

    override fun getDownloadedSize(): Long {
        return curDataSize.get() + partialDataSize.get()
    }

    /**
     * Bytes read so far of the chunk being written; reset to 0 once that chunk reports done.
     */
    private val partialDataSize = AtomicLong(0)
    private val progressListener: ProgressListener by lazy {
        object : ThrottledProgressListener(50L * 1024) {
            override fun report(bytesRead: Long, contentLength: Long, done: Boolean) {
                // On done the chunk moves from the partial counter into curDataSize, so it is
                // never counted twice: a 200000-byte chunk at 120000 read reports cur + 120000,
                // then cur + 200000 + 0.
                if (done) {
                    curDataSize.addAndGet(contentLength)
                    partialDataSize.set(0)
                } else {
                    partialDataSize.set(bytesRead)
                }
                assist.taskInterface.onProgress()
                assist.taskInterface.onSpeedUpdate()
            }
        }
    }

    private fun initOss() {
        val ossToken = (assist.episodeReplayInfo ?: return).ossToken

        // A constructor failure is logged and swallowed, leaving ossSource null, which the chunk
        // loop still passes to ReplayChunkFetcher.
        ossInitialized = try {
            ossSource = OssDownloader(ossToken);
            true
        } catch (e: Exception) {
            assist.debugLog.error("Init OSS failed: $e")
            false
        }
    }

    private fun initCdn() {
        val replayConfig = assist.replayConfig ?: return
        val should = replayConfig.shouldDownloadChunkFromCDN
        // cdnHelper stays null unless the config asks for CDN, and that null is what routes
        // downloadChunks to ReplayChunkFetcher.
        if (should) {
            cdnHelper = CDNHelper(replayConfig.cdnHosts)
        }
    }

    @Throws(ReplayOfflineDownloadTask.DownloadErrorException::class, IOException::class)
    private fun downloadChunks() {
        val replayInfo = assist.episodeReplayInfo ?: return
        val iterator = replayInfo.toChunkIterable(assist.slim).iterator()
        while (iterator.hasNext()) {
            val chunkInfo = iterator.next()
            val file = File(assist.storageHelper.getReplayDataPath(chunkInfo.episodeId,
                    chunkInfo.dataVersion2, chunkInfo.type, chunkInfo.index))
            // A valid existing chunk is skipped; an invalid one falls through and is refetched,
            // and the new body overwrites the file.
            if (file.exists()) {
                val inputStream = FileInputStream(file)
                val valid = chunkInfo.verifyChunk(inputStream)
                inputStream.close()
                if (valid) {
                    continue
                }
            }

            // download if not exist or invalid local file.
            val resp: Response<ResponseBody>? = if (cdnHelper != null) {
                cdnHelper?.fetchChunk(chunkInfo)?.execute()
            } else {
                ReplayChunkFetcher.fetchChunk(ossSource, assist.episodeId, chunkInfo, replayInfo)
            }
            // A null response is turned into a networkError instead of silently skipping the
            // chunk.
            if (resp == null) {
                throw ReplayDownloadHelper.createError(LiveAndroid.ErrorType.networkError,
                        "fetchChunkDataFailure")
            }
            val body = ReplayDownloadHelper.parseResponse(resp, "downloadChunkData")

            body.writeToFile(file)

            // verify
            if (file.exists()) {
                val inputStream = FileInputStream(file)
                val valid = chunkInfo.verifyChunk(inputStream)
                inputStream.close()
                if (!valid) {
                    FileUtils2.deleteRecursively(file)
                    throw ReplayDownloadHelper.createError(LiveAndroid.ErrorType.fileVerifyError, "md5Fail")
                }
            }
            
            // This loop checks cancellation only between chunks, after each one is written and
            // verified.
            assist.throwIfCancelled()
        }
    }

    @Throws(IOException::class)
    private fun ResponseBody.writeToFile(file: File) {
        // Wrapping the body routes every read through progressListener, which is how chunk bytes
        // reach getDownloadedSize.
        val progressResponseBody = ProgressResponseBody(this, progressListener)
        val bufferedSource = progressResponseBody.source()

        val bufferedSink = file.sink().buffer()
        bufferedSink.writeAll(bufferedSource)
        bufferedSink.flush()
        bufferedSink.close()
    }

    private fun computeLocalDataSize(): Long {
        var localDataSize: Long = 0
        val episodeReplayInfo = assist.episodeReplayInfo ?: return localDataSize
        for (chunkInfo in episodeReplayInfo.toChunkIterable(assist.slim)) {
            val f = File(assist.storageHelper.getReplayDataPath(chunkInfo.episodeId,
                    chunkInfo.dataVersion2, chunkInfo.type, chunkInfo.index))
            if (f.exists()) {
                localDataSize += f.length()
            }
        }
        return localDataSize
    }

}
