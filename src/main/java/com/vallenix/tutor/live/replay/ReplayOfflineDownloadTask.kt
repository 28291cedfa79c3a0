/*
 * Runs an episode's offline replay download as a background task. A fixed list of download units
 * is built at construction, and runInBackground runs them one after another, all sharing one
 * ReplayDownloadHelper. Units report back through the helper's callback, which routes events to
 * the progress, speed, completion and failure handlers here. Progress is published as (downloaded,
 * total) pairs and forwarded to the listener together with the latest speed sample. Success is
 * reported once every unit is finished, while any failure or cancellation resets all units and
 * sends an error to the listener.
 */
package com.vallenix.tutor.live.replay

import android.util.Log
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.common.data.course.Episode
import com.vallenix.tutor.live.common.task.LiveAsyncTask
import com.vallenix.tutor.live.replay.unit.ReplayTask
import com.vallenix.tutor.live.replay.unit.download.DynamicFaceDownloadUnit
import com.vallenix.tutor.live.replay.unit.download.H5KeynoteDownloadUnit
import com.vallenix.tutor.live.replay.unit.download.PdfDownloadUnit
import com.vallenix.tutor.live.replay.unit.download.RewardWebAppDownloadUnit
import com.vallenix.tutor.live.replay.unit.download.VideoDownloadUnit
import com.vallenix.tutor.live.replay.unit.download.WebAppDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.BasicDataDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.BizInfoDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.ChatAvatarDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.ChatImageDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.ChatMessageDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.ChatStyleDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.ChunkDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.EpisodeDataDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.FullAttendanceDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.ReplayConfigDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.RoomDataDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.RoomResourceDownloadUnit
import com.vallenix.tutor.live.replay.unit.download2.TraceAvatarDownloadUnit
import java.io.IOException

class ReplayOfflineDownloadTask private constructor(
        episode: Episode,
        private val listener: LiveAndroid.DownloadListener?,
        slim: Boolean
) : LiveAsyncTask<Any, Long, Boolean>() {
    /**
     * Failure recorded by runDownloads or by a unit's onResult; handleResult reports it and falls
     * back to unknown when it is null.
     */
    private var lastError: Error? = null

    // update download speed
    // 每 1000ms 统计一次数据
    private var lastSampleTime = 0L
    /**
     * Together with lastSampleTime, this is the baseline for updateSpeed; a time of 0 means no
     * baseline yet, and checkAllDone sets the time, the bytes and the speed back to 0.
     */
    private var lastSampleBytes = 0L
    private var speedBytesPerSec = 0L

    // 下载单元
    private val units = ArrayList<ReplayTask<*>>()
    /**
     * The callback object forwards each unit event to this task's private handlers and exposes the
     * task's own isCancelled flag, which ReplayDownloadHelper.throwIfCancelled reads.
     */
    private val helper: ReplayDownloadHelper = ReplayDownloadHelper(
            episode,
            slim,
            object : DownloadTaskCallback<Any, Long, Boolean> {
                // Stores the error before handleResult runs, so a false result is reported with
                // this error instead of the unknown fallback.
                override fun onResult(result: Boolean, error: Error?) {
                    lastError = error
                    handleResult(result)
                }

                override fun onError(errorType: LiveAndroid.ErrorType?, msg: String?) {
                    failWith(errorType, msg)
                }

                override fun onUnitsFinished() {
                    checkAllDone()
                }

                override fun onProgress() {
                    updateProgress()
                }

                override fun onSpeedUpdate() {
                    updateSpeed()
                }

                override fun isCancelled(): Boolean {
                    return this@ReplayOfflineDownloadTask.isCancelled
                }
            })


    /**
     * Must stay below the units and helper declarations, because Kotlin runs initializers in
     * textual order and createUnits needs both to be assigned already.
     */
    init {
        createUnits()
    }

    companion object {

        @JvmStatic
        fun newInstance(episode: Episode, callback: LiveAndroid.DownloadListener, slim: Boolean)
                : LiveAsyncTask<Any, Long, Boolean>
        {
            return ReplayOfflineDownloadTask(episode, callback, slim)
        }
    }

    override fun onPreExecute() {
        listener?.onDownloadStart(helper.episodeId)
    }

    override fun onPostExecute(result: Boolean?) {
        handleResult(result)
    }

    override fun onProgressUpdate(vararg values: Long?) {
        reportProgress(*values)
    }

    override fun runInBackground(vararg params: Any): Boolean {
        return runDownloads(*params)
    }

    /**
     * Runs the units strictly in list order, and the first exception stops all later units. A
     * DownloadErrorException keeps its own error, an IOException becomes networkError, and
     * anything else becomes unknown; in a test environment that last case is rethrown as an
     * AssertionError. Every caught case returns false.
     */
    protected fun runDownloads(vararg params: Any): Boolean {
        try {
            for (l in this.units) {
                l.run()
            }
            return true
        } catch (e: ReplayOfflineDownloadTask.DownloadErrorException) {
            lastError = e.error
            Log.e("replay-offline", e.message ?: "")
        } catch (e: IOException) {
            // 网络错误
            lastError = Error(LiveAndroid.ErrorType.networkError, e.message)
            Log.e("replay-offline", e.message ?: "")
        } catch (t: Throwable) {
            // 未知原因崩溃
            lastError = Error(LiveAndroid.ErrorType.unknown, t.message)
            Log.e("replay-offline", t.message ?: "")
            if (LiveAndroid.getSupports().isTestEnvironment) {
                throw AssertionError("replayOfflineDownloadFail", t)
            }
        }
        return false
    }


    /**
     * A null result counts as failure. On failure every unit is reset and the listener gets the
     * recorded error type, or unknown with an empty message if nothing was recorded. On true,
     * completion is still decided by checkAllDone.
     */
    protected fun handleResult(result: Boolean?) {
        if (result != null && result) {
            checkAllDone()
        } else {
            cancelUnits()
            listener?.let {
                val error = lastError ?: Error(LiveAndroid.ErrorType.unknown, "")
                helper.debugLog.info("downloadFail",
                        "episodeId", helper.episodeId,
                        "errorType", error.errorType,
                        "errorMsg", error.errorMsg)
                it.onDownloadError(helper.episodeId, error.errorType)
            }
        }
    }

    /**
     * Does nothing until every unit reports isFinished(). It then saves the data version, clears
     * speed sampling and calls onDownloadProgress with dataVersion as the count, or 0 when that is
     * unknown.
     */
    private fun checkAllDone() {
        val allFinish = units.all { it.isFinished() }
        if (allFinish) {
            helper.saveDataVersion()
            lastSampleTime = 0
            lastSampleBytes = 0
            speedBytesPerSec = 0
            listener?.let {
                val count = helper.episodeReplayInfo?.dataVersion ?: 0
                it.onDownloadProgress(helper.episodeId, count)
            }

        }
    }

    /**
     * On cancellation the units are reset and the listener always receives taskCancelled, whatever
     * lastError holds.
     */
    override fun onCancelled() {
        Log.i("replay-offline", "onCancelled()")
        cancelUnits()
        listener?.onDownloadError(helper.episodeId, LiveAndroid.ErrorType.taskCancelled)
    }

    private fun cancelUnits() {
        this.units.let {
            for (unit in it) {
                unit.reset()
            }
        }
    }

    /**
     * Values come from publishProgress in updateProgress as (downloaded, total). A missing entry
     * reads as 0, and the current speedBytesPerSec sample is attached.
     */
    protected fun reportProgress(vararg values: Long?) {
        val currentBytes = values[0] ?: 0L
        val totalBytes = values[1] ?: 0L
        listener?.onDownloadBytes(helper.episodeId, currentBytes, totalBytes, speedBytesPerSec)
    }

    /**
     * Calls cancel(false) and reports the error to the listener at once. The message goes to
     * failLog with the episode id only when the type is not taskCancelled.
     */
    private fun failWith(type: LiveAndroid.ErrorType?, msg: String?) {
        cancel(false)
        listener?.onDownloadError(helper.episodeId, type)
        if(type != LiveAndroid.ErrorType.taskCancelled) {
            helper.failLog.withParam("episodeId", helper.episodeId).logOnce(msg)
        }
    }

    //  下载器集合
    private fun createUnits() {
        // Clearing first leaves exactly this set in the list. runDownloads executes the units in
        // this order, starting with BasicDataDownloadUnit, so moving an entry changes when its
        // downloads happen and whether it still runs after an earlier unit fails.
        units.clear()
        this.units.add(BasicDataDownloadUnit(helper))  // 下载基本数据
        this.units.add(PdfDownloadUnit(helper)) // 下载PDF课件
        this.units.add(H5KeynoteDownloadUnit(helper)) // 下载H5课件
        this.units.add(VideoDownloadUnit(helper)) // 下载语音
        this.units.add(WebAppDownloadUnit(helper)) // 轻课件
        this.units.add(RewardWebAppDownloadUnit(helper)) // 奖励轻课件
        this.units.add(DynamicFaceDownloadUnit(helper))// 动态表情
        this.units.add(ChunkDownloadUnit(helper)) // ~/chunk目录的文件下载
        this.units.add(TraceAvatarDownloadUnit(helper))// 轨迹头像
        this.units.add(BizInfoDownloadUnit(helper))

        this.units.add(RoomResourceDownloadUnit(helper))
        this.units.add(ReplayConfigDownloadUnit(helper))
        this.units.add(EpisodeDataDownloadUnit(helper))
        this.units.add(RoomDataDownloadUnit(helper))
        this.units.add(FullAttendanceDownloadUnit(helper))


        this.units.add(ChatStyleDownloadUnit(helper))
        this.units.add(ChatMessageDownloadUnit(helper))
        this.units.add(ChatImageDownloadUnit(helper))
        this.units.add(ChatAvatarDownloadUnit(helper))
    }

    // 计算所有下载单元当前下载的流量
    private fun sumDownloadedBytes(): Long {
        // Sums getDownloadedSize() over every unit, finished or not; both progress and speed use
        // this byte count.
        var total = 0L
        for (unit in units) {
            total += unit.getDownloadedSize()
        }
        return total
    }

    private fun updateProgress() {
        val downloadedSize = sumDownloadedBytes()
        // For example, with totalSize 10,000,000 and 10,200,000 bytes downloaded, it publishes
        // 10,000,000 − 105,472 = 9,894,528, so the published count stays under the total.
        val totalSize = helper.offlineSize
        // 超过总量时留出103K, 就是比最大值还要小
        publishProgress(if (downloadedSize > totalSize) totalSize - 103 * 1024L else downloadedSize,
                totalSize)
    }

    /**
     * Takes at most one sample per 1000 ms, and the first call only records a baseline. Later
     * calls compute 1024 × new bytes / (elapsed ms + 1): 500,000 bytes over 1,000 ms gives
     * 512,000,000 / 1,001 = 511,488.
     */
    private fun updateSpeed() {
        val currentTime = System.currentTimeMillis()
        val passTime = currentTime - lastSampleTime
        if (passTime < 1000) return
        val currentDownloaded = sumDownloadedBytes()
        if (lastSampleTime != 0L) {
            speedBytesPerSec = 1024L * (currentDownloaded - lastSampleBytes) / (passTime + 1L)
        }
        lastSampleTime = currentTime
        lastSampleBytes = currentDownloaded
    }

    /**
     * 失败原因的model
     */
    class Error(val errorType: LiveAndroid.ErrorType, val errorMsg: String?) : BaseData()

    /**
     * The constructor is private, so instances come from create, which
     * ReplayDownloadHelper.createError uses; the exception message is the error's errorMsg.
     */
    class DownloadErrorException private constructor(val error: Error) : Exception(error.errorMsg) {
        companion object {
            fun create(errorType: Error): DownloadErrorException {
                return DownloadErrorException(errorType)
            }
        }
    }
}
