/*
 * Watches storage while the user is in a room and asks the view to warn when free space runs low.
 * A message whose what is 0 runs one immediate check and starts a repeating task on a
 * single-thread scheduled executor. Each run adds up the sizes of two app directories and keeps
 * the smallest total seen since the last warning. It warns again only when free space is still
 * below the threshold and the directories have grown past the interval from that low point. The
 * fields lastDiskSpace and checkTaskStarted carry state between runs.
 */
package com.vallenix.tutor.live.module.lowdiskspace

import android.os.Message
import android.util.Log
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.frog.FrogLog.createLog
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper.CacheDirHelper
import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.android.common.util.FileUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class LowDiskSpacePresenter : RoomP<LowDiskSpaceContract.LowDiskSpaceView>() {

    private val scheduledExecutorService: ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor()
    private var checkTaskStarted = false
    /**
     * Smallest directory total since the last warning; -1 means nothing has been measured yet.
     */
    private var lastDiskSpace = -1L

    private val spaceCheckTask = Runnable {
        try {
            val currentDiskSpace = getDiskSpaceOfYFD()
            updateLastDiskSpace(currentDiskSpace)
            // Example: with lastDiskSpace 200 MiB, a current total of 350 MiB and 400 MiB free,
            // growth is 150 MiB, which exceeds 100 MiB, and 400 is below 500, so the view warns
            // and the baseline moves to 350 MiB.
            if (shouldWarnSpace() && overDownloadThreshold(currentDiskSpace)) {
                v.showWarning()
                debugLog.warn("lowDiskSpaceOnScheduledCheck")
                // Resetting the baseline means the next scheduled warning needs another 100 MiB of
                // growth.
                lastDiskSpace = currentDiskSpace
            }
        } catch (e: InterruptedException) {
            Log.d(TAG, "space check task stop")
        }
    }

    override val viewClass: Class<LowDiskSpaceContract.LowDiskSpaceView>
        get() = LowDiskSpaceContract.LowDiskSpaceView::class.java

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            0 -> onEnterRoom()
        }
    }

    private fun updateLastDiskSpace(currentDiskSpace: Long) {
        // Only lowers the baseline, so freed space is absorbed and growth is measured from the
        // lowest point.
        if (lastDiskSpace < 0 || lastDiskSpace > currentDiskSpace) {
            lastDiskSpace = currentDiskSpace
        }
    }

    private fun overDownloadThreshold(currentDiskSpace: Long) =
            (currentDiskSpace - lastDiskSpace > LOW_DISK_SPACE_INTERVAL)

    private fun onEnterRoom() {
        checkLowDiskSpace()
        startSpaceCheckTask()
    }

    private fun checkLowDiskSpace() {
        if (shouldWarnSpace()) {
            v.showWarning()
        }
    }

    private fun shouldWarnSpace(): Boolean {
        val availableSpace = DeviceUtil.getAvailableSpace()
        return if (availableSpace < LOW_DISK_SPACE_THRESHOLD) {
            debugLog.putField("availableSpace", availableSpace)
                    .warn("lowDiskSpace")
            true
        } else{
            false
        }
    }

    private fun startSpaceCheckTask() {
        // Stops a second repeating task from being scheduled if the enter-room message arrives
        // again.
        if (checkTaskStarted) {
            return
        }
        val scheduled = asyncScope.getExecutor(scheduledExecutorService) as ScheduledExecutorService
        // Runs at once, then every period milliseconds: 300000 normally and 30000 in test mode,
        // read once when the task is scheduled.
        scheduled.scheduleAtFixedRate(spaceCheckTask, 0L, period, TimeUnit.MILLISECONDS)
        checkTaskStarted = true
    }

    private fun getDiskSpaceOfYFD(): Long {
        val dirs = ArrayList<File?>()
        dirs.add(File(CacheDirHelper.getRootDir()))
        dirs.add(getExternalFilesDir())

        // Adds what FileUtils.getFileLength reports for each entry, including a null entry when
        // the external directory could not be resolved.
        var total: Long = 0
        dirs.forEach {
            total += FileUtils.getFileLength(it)
        }
        return total
    }

    private fun getExternalFilesDir(): File? {
        return try {
            CacheDirHelper.getExternalFilesDir2()
        } catch (e: IOException) {
            debugLog.putField("exception", e.toString())
                    .info("getFilesError")
            // This null is still passed to FileUtils.getFileLength in the sum.
            return null
        }
    }

    private val period: Long
        get() = if (Config.isTestMode()) SPACE_CHECK_INTERVAL_FOR_TEST else SPACE_CHECK_INTERVAL

    private val debugLog = createLog("LowDiskSpacePresenter")

    companion object {

        private const val TAG = "LowDiskSpacePresenter"
        // 500 MiB: free space below this triggers a warning.
        private const val LOW_DISK_SPACE_THRESHOLD = 500 * 1024 * 1024L
        // 100 MiB of directory growth over the baseline is needed before the periodic check warns
        // again.
        private const val LOW_DISK_SPACE_INTERVAL = 100 * 1024 * 1024L
        private const val SPACE_CHECK_INTERVAL = 5 * 60 * 1000L
        private const val SPACE_CHECK_INTERVAL_FOR_TEST = 30 * 1000L
    }
}
