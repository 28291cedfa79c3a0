/*
 * Runs one upgrade download for each start request. The url arrives as an intent extra put there
 * by startDownload, and UpgradeDownloadManager fetches it. Its listener either hands the finished
 * file to ApkInstaller or shows a toast chosen by the failure's error type. Every path ends with
 * stopSelf for its own start id, so the service stops only after its most recent start has
 * finished.
 */
package com.bramenia.tutor.support

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.helper.ApkInstaller
import com.bramenia.tutor.support.download.DownloadException
import com.bramenia.tutor.support.download.ErrorType
import com.bramenia.tutor.support.download.upgrade.UpgradeDownloadListener
import com.bramenia.tutor.support.download.upgrade.UpgradeDownloadManager
import com.zensazo.tutor.R
import java.io.File

/**
 * Downloads an app upgrade in the background while the user keeps using the app, and opens the
 * installer once the apk is complete. Each start downloads the url it is given, then the service
 * stops for that start.
 */
class UpgradeDownloadService : Service() {

    /**
     * Started only, never bound: returning null refuses every bind request.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(EXTRA_DOWNLOAD_URL)
        // A missing intent or an empty url ends this start at once, without downloading anything.
        if (url.isNullOrEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        UpgradeDownloadManager.download(url, object : UpgradeDownloadListener {
            override fun onSuccess(file: File) {
                ApkInstaller.installApk(applicationContext, file)
                stopSelf(startId)
            }

            override fun onFailure(file: File, ex: DownloadException) {
                // A cancelled task ends with no message. Full-disk and network errors each get
                // their own message, and any other error gets a general retry message.
                when (ex.errorType) {
                    ErrorType.TaskCancelled -> {
                    }
                    ErrorType.FullDiskError -> ToastUtils.showToast(R.string.tutor_upgrade_no_enough_storage)
                    ErrorType.NetworkError -> ToastUtils.showToast(R.string.tutor_upgrade_network_error_and_retry)
                    else -> ToastUtils.showToast(R.string.tutor_upgrade_error_and_retry)
                }
                stopSelf(startId)
            }

            // Progress isn't shown, so this callback is left empty.
            override fun onProgress(bytesRead: Long, contentLength: Long) {
            }
        })
        // Not sticky: if the process is killed mid-download, the service isn't restarted, so the
        // download isn't picked up again.
        return START_NOT_STICKY
    }

    companion object {
        private const val EXTRA_DOWNLOAD_URL = "download_url"

        /**
         * Lets Java call UpgradeDownloadService.startDownload directly rather than through
         * Companion.
         */
        @JvmStatic
        fun startDownload(context: Context, downloadUrl: String) {
            val intent = Intent(context, UpgradeDownloadService::class.java)
            intent.putExtra(EXTRA_DOWNLOAD_URL, downloadUrl)
            // Each call reaches onStartCommand with a new start id, which stopSelf later matches.
            context.startService(intent)
        }
    }
}
