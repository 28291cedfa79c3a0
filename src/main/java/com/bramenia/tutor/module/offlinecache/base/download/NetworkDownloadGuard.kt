/*
 * Runs a download action only when the network allows it. With no network it shows an error toast
 * and stops. On a mobile network where the manager does not report everything as selected, it
 * shows a yes/no dialog and runs the action only from the yes button. Otherwise the action runs at
 * once.
 */
@file:JvmName("NetworkDownloadGuard")

package com.bramenia.tutor.module.offlinecache.base.download

import android.content.Context
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.module.offlinecache.base.R
import com.bramenia.tutor.module.offlinecache.base.selection.CacheState as OfflineCacheManager

fun runIfDownloadAllowed(
    context: Context,
    offlineCacheManager: OfflineCacheManager,
    onPositive: () -> Unit
) {
    if (!NetworkHelper2.isNetworkAvailable(context)) {
        ToastUtils.show(R.string.tutor_api_net_error)
        // Returning here means neither the dialog nor the action runs without a connection.
        return
    }

    if (needsMobileDownloadConfirm(offlineCacheManager)) {
        ConfirmDialog(context)
            .setTitle(ResourceUtils.getString3(R.string.tutor_offline_download_mobile_network_alert))
            .setNegativeButton(
                ResourceUtils.getString3(R.string.tutor_offline_no)
            )
            .setPositiveButton(
                ResourceUtils.getString3(R.string.tutor_offline_yes)
            ) {
                // The dialog is dismissed before the action runs, so the action starts with the
                // prompt already closed.
                dismiss()
                onPositive()
            }
            .show()
        // Without this return the action would also run right away, before the user answers; the
        // no button has no listener, so declining runs nothing.
        return
    }

    onPositive()
}

// On a mobile network the user is asked first, unless the manager reports everything as selected.
private fun needsMobileDownloadConfirm(offlineCacheManager: OfflineCacheManager): Boolean {
    return NetworkHelper2.isMobileNetwork() && !offlineCacheManager.isAllSelected()
}
