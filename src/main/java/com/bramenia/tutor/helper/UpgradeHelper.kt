/*
 * Shows app-upgrade prompts and runs the in-app APK download and install. An upgrade prompt either
 * opens the URL in a browser, starts a background download service with a toast, or opens a
 * blocking progress dialog through UpgradeDialogHelper. showDownloadProgress routes
 * UpgradeDownloadManager callbacks into that shared dialog, switching it to progress, error or
 * install. Each error view's retry calls showDownloadProgress again, so the flow loops until the
 * download succeeds or the user cancels. Analytics events are sent as RouteBuilder URLs, and some
 * carry a forceUpdate flag of 1 or 0.
 */
package com.bramenia.tutor.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bramenia.android.appconfig.AppConfigManager
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.common.versionchecker.AppVersionAlert
import com.bramenia.android.common.versionchecker.CurrentVersion
import com.bramenia.tutor.ResourceIds
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.support.UpgradeDownloadService
import com.bramenia.tutor.support.download.DownloadException
import com.bramenia.tutor.support.download.ErrorType
import com.bramenia.tutor.support.download.upgrade.UpgradeDownloadListener
import com.bramenia.tutor.support.download.upgrade.UpgradeDownloadManager
import com.bramenia.tutor.viewmodel.Event
import com.zensazo.android.common.app.env.Logger2
import com.zensazo.tutor.R
import java.io.File

fun showUpgradePopupForEvent(
    context: Activity,
    event: Event<Pair<AppVersionAlert, CurrentVersion>>,
    onShowDialog: () -> Unit,
    onCheckFinished: () -> Unit
) {
    // The pair is read only the first time the event is consumed; once the event is handled, this
    // returns before showing any dialog or calling onShowDialog.
    val (appVersionAlert, currentVersion) = event.getContentIfNotHandled() ?: return
    // The forced popup has no cancel button and never calls onCheckFinished; the optional popup
    // runs with isForceUpgrade left false.
    if (appVersionAlert.forceUpdate) {
        showSimpleUpgradePopup(context, appVersionAlert.alertText, currentVersion)
    } else {
        showUpgradePopup(context, appVersionAlert.alertText, currentVersion, onCheckFinished)
    }
    // Runs as soon as either popup is shown, before the user responds.
    onShowDialog()
}

fun showUpgradePopup(
        context: Activity,
        alertText: String,
        newVersion: CurrentVersion,
        onCheckFinished: () -> Unit,
        isForceUpgrade: Boolean = false,
        autoDismiss: Boolean = true,
    upgradeErrorCallback : (Exception) -> Unit = defaultErrorCallback
) {
    // Read once, when the popup is built; a config change while it is open does not affect the
    // buttons.
    val enableUpgradeInApp = AppConfigManager.getValue("android.upgrade.enableUpgradeInApp", true)
    ConfirmDialog(context)
            .setTitle(ResUtils.getString(R.string.tutor_found_new_version, newVersion.version))
            .setDescription(alertText, Gravity.START)
            .setPositiveButton(ResUtils.getString(R.string.tutor_upgrade), autoDismiss) {
                dismiss()
                // Branch order matters: with in-app upgrade disabled, the browser wins even when
                // isForceUpgrade is true; otherwise a forced upgrade gets the blocking progress
                // dialog and an optional one gets the background service.
                when {
                    !enableUpgradeInApp -> openInBrowser(context, newVersion.url, upgradeErrorCallback)
                    isForceUpgrade -> showDownloadProgress(context, newVersion)
                    else -> startDownload(context, newVersion.url)
                }
                trackForceUpdateEvent("/click/appUpdatePopup/updateNow", isForceUpgrade)
                // Called once the chosen action has started, not when the download finishes.
                onCheckFinished()
            }
            .setNegativeButton {
                dismiss()
                trackForceUpdateEvent("/click/appUpdatePopup/cancel", isForceUpgrade)
                onCheckFinished()
            }
            .show()
    trackForceUpdateEvent("/event/appUpdatePopup/pageView", isForceUpgrade)
}

private fun showSimpleUpgradePopup(activity: Activity, alertText: String, version: CurrentVersion) {
    val enableUpgradeInApp = AppConfigManager.getValue("android.upgrade.enableUpgradeInApp", true)
    ConfirmDialog(activity)
            .setTitle(ResUtils.getString(R.string.tutor_found_new_version, version.version))
            .setDescription(alertText, Gravity.START)
            .setPositiveButton(ResUtils.getString(R.string.tutor_upgrade)) {
                // dismiss() is called only in the in-app branch, and this popup has no negative
                // button.
                when {
                    enableUpgradeInApp -> {
                        dismiss()
                        showDownloadProgress(activity, version)
                    }
                    else -> openInBrowser(activity, version.url)
                }
                trackForceUpdateEvent("/click/appUpdatePopup/updateNow", true)
            }.show()
    trackForceUpdateEvent("/event/appUpdatePopup/pageView", true)
}

fun showDownloadProgress(context: Activity, newVersion: CurrentVersion) {
    // When offline, the network error view is shown instead of starting a download; its retry
    // button re-enters this function.
    if (!NetworkHelper2.isNetworkConnected()) {
        val networErrorText = ResUtils.getString(R.string.tutor_upgrade_network_error_and_retry)
        showErrorView(context, R.drawable.tutor_upgrade_network_error_icon, networErrorText, newVersion) {
            trackEvent("/click/appForceUpdatenetworkConnectionFailPopup/retry")
        }
        return
    }
    val progressView = LayoutInflater.from(context).inflate(R.layout.tutor_upgrade_progress_view, null)
    progressView.findViewById<TextView>(ResourceIds.ViewIds.upgrade_text).text = ResUtils.getString(R.string.tutor_upgrade_download_progress, 0)
    val cancelString = ResUtils.getString(R.string.tutor_force_upgrade_cancel)
    val titleText = ResUtils.getString(R.string.tutor_found_new_version, newVersion.version)
    // Cancel stops every upgrade download, closes the dialog and finishes the Activity, which ends
    // the forced-upgrade screen.
    UpgradeDialogHelper.showConfirmDialog(context, progressView, cancelString, titleText) {
        UpgradeDownloadManager.cancelAll()
        UpgradeDialogHelper.dismissDialog()
        trackEvent("/click/appForceUpdateDownloading/cancel")
        context.finish()
    }
    // Both the bar and the label get the same 0 to 100 percentage; this updates progressView,
    // which the listener below keeps a reference to.
    fun updateProgress(progress: Int) {
        progressView.findViewById<ProgressBar>(ResourceIds.ViewIds.progress_bar).progress = progress
        progressView.findViewById<TextView>(ResourceIds.ViewIds.upgrade_text).text = ResUtils.getString(R.string.tutor_upgrade_download_progress, progress)
    }
    UpgradeDownloadManager.download(newVersion.url, object : UpgradeDownloadListener {
        override fun onSuccess(file: File) {
            // The bar is set to full before the installer is handed the downloaded file.
            updateProgress(100)
            ApkInstaller.installApk(context, file)
        }

        override fun onFailure(tmpFile: File, exception: DownloadException) {
            // Network errors get the network icon and their own tracking; a full disk shows a
            // toast and then the generic error view; a cancelled task does nothing, because the
            // cancel button has already closed the dialog; any other error gets the generic error
            // view.
            when (exception.errorType) {
                ErrorType.NetworkError -> {
                    showErrorView(
                        context,
                        R.drawable.tutor_upgrade_network_error_icon,
                        ResUtils.getString(R.string.tutor_upgrade_network_error_and_retry),
                        newVersion
                    ) {
                        trackEvent("/click/appForceUpdatenetworkConnectionFailPopup/retry")
                    }
                    trackEvent("/event/appForceUpdate/networkConnectionFailPopup")
                }
                ErrorType.FullDiskError -> {
                    ToastUtils.showToast(R.string.tutor_upgrade_no_enough_storage)
                    showDownloadError(context, newVersion)
                }
                ErrorType.TaskCancelled -> {
                }
                else -> showDownloadError(context, newVersion)
            }
        }

        override fun onProgress(bytesRead: Long, contentLength: Long) {
            // Progress is unknown without a content length
            if (contentLength == 0L) return
            // Multiplying by 1.0 avoids Long division, which would stay 0 until completion; for
            // example, 512000 of 2048000 bytes gives 25, and 1023 of 1024 gives 99.9, which
            // truncates to 99.
            updateProgress(((bytesRead * 1.0 / contentLength) * 100).toInt())
        }
    })
}

private fun showDownloadError(activity: Activity, currentVersion: CurrentVersion) {
    val text = ResUtils.getString(R.string.tutor_upgrade_error_and_retry)
    showErrorView(activity, R.drawable.tutor_upgrade_error_icon, text, currentVersion)
    trackEvent("/event/appForceUpdate/downloadFailPopup")
}

/**
 * Only records the click; the retry itself is done by the button action in showErrorView.
 */
private val defaultRetryAction: () -> Unit = {
    trackEvent("/click/appForceUpdateDownloadFailPopup/retry")
}

private fun showErrorView(activity: Activity, imageRes: Int, errorText: String, currentVersion: CurrentVersion, retryAction: () -> Unit = defaultRetryAction) {

    val contentView = LayoutInflater.from(activity).inflate(R.layout.tutor_upgrade_error_view, null)
    contentView.findViewById<ImageView>(ResourceIds.ViewIds.error_image).setImageResource(imageRes)
    contentView.findViewById<LineHeightTextView>(ResourceIds.ViewIds.error_text).text = errorText
    val retryText = ResUtils.getString(R.string.tutor_upgrade_retry)

    // No title is passed, so the title is hidden, and an already-showing progress dialog has its
    // content replaced. On retry, showDownloadProgress runs before retryAction's tracking.
    UpgradeDialogHelper.showConfirmDialog(activity, contentView, retryText) {
        showDownloadProgress(activity, currentVersion)
        retryAction()
    }
}

private fun trackEvent(event: String) {
    RouteBuilder.create().openUrl(event)
}

private fun trackForceUpdateEvent(event: String, isForceUpdate: Boolean) {
    // Sends forceUpdate as 1 or 0 with the event path.
    RouteBuilder.create().put("forceUpdate", if (isForceUpdate) 1 else 0).openUrl(event)
}

/**
 * Runs when startActivity throws in openInBrowser. It logs the exception message as a debug event,
 * and the forced popup relies on this default.
 */
private val defaultErrorCallback: (Exception) -> Unit  = {
    Logger2.error(VersionHelper::class.java, "Did not find browser")
    LogEvent.create("/debug/upgrade/notFindBrowser").put("exceptionMessage", it.message).send()
}

fun startDownload(context: Activity, downloadUrl: String) {
    // The toast warns about mobile data when applicable; the download then runs in
    // UpgradeDownloadService, independent of any dialog.
    ToastUtils.showToast(if (NetworkHelper2.isMobileNetwork()) R.string.tutor_upgrade_downloading_with_mobile_network else R.string.tutor_upgrade_downloading_start)
    UpgradeDownloadService.startDownload(context, downloadUrl)
}

fun openInBrowser(context: Activity, downloadUrl: String, upgradeErrorCallback : (Exception) -> Unit = defaultErrorCallback) {
    // Any exception from startActivity, such as ActivityNotFoundException when no app can view the
    // URL, is passed to the callback instead of propagating.
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
    } catch (e: Exception) {
        upgradeErrorCallback(e)
    }
}
