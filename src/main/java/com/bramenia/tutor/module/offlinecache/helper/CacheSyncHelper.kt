/*
 * Ties the offline cache to connectivity and login state. refreshCache sorts the current network
 * into none, Wi-Fi or another connection and changes the manager delegate's selection to match.
 * initOnLogin and syncOnResume act only for a logged-in account and clear the current user's
 * in-memory file-store data; initOnLogin first starts the manager with the application context.
 */
package com.bramenia.tutor.module.offlinecache.helper

import android.content.Context
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.offlinecache.manager.OfflineCacheManager as OfflineCacheManagerHelper
import com.bramenia.tutor.module.offlinecache.storage.OfflineCacheFileStore

internal object CacheSyncHelper {

    fun refreshCache(context: Context) {
        val delegate = OfflineCacheManagerHelper.getDelegate()
        // With no network, the selection is cleared and markActive is called only if everything
        // was selected. Either way the method returns before any Wi-Fi check.
        if (!NetworkHelper2.isNetworkAvailable(context)) {
            if (delegate.isAllSelected()) {
                delegate.clearSelection()
                OfflineCacheManagerHelper.markActive()
            }
            return
        }
        if (NetworkHelper2.isWifiConnected(context)) {
            delegate.selectAll()
        } else {
            // On a connection other than Wi-Fi, the selection is cleared and the downloading page
            // opens if all items were selected or the manager reports recent activity.
            if (delegate.isAllSelected() || OfflineCacheManagerHelper.isRecentlyActive()) {
                delegate.clearSelection()
                OfflineCacheManagerHelper.openDownloadingPage()
            }
        }
    }

    fun initOnLogin() {
        if (ServiceLocator.getAccountService().isLoggedIn()) {
            OfflineCacheManagerHelper.start(ApplicationHelper.getInstance())
            syncStorage()
        }
    }

    fun syncOnResume() {
        if (ServiceLocator.getAccountService().isLoggedIn()) {
            syncStorage()
        }
    }

    private fun syncStorage() {
        OfflineCacheFileStore.getInstance(ServiceLocator.getAccountService().getUserId()).clearMemory()
    }

}
