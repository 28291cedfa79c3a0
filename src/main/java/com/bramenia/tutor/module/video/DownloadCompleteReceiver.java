/*
 * Listens for download-completion broadcasts and acts only on the one download id it was built
 * with, and only while the fragment is still attached. It re-enables the fragment's download
 * button, rechecks the download status, then unregisters itself.
 */
package com.bramenia.tutor.module.video;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final FullscreenVideoPlayFragment fragment;
    final long downloadId;

    DownloadCompleteReceiver(FullscreenVideoPlayFragment fragment, long downloadId) {
        this.fragment = fragment;
        this.downloadId = downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to -1 when the broadcast carries no download id.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId == id && fragment.isAdded()) {
            fragment.downloadButton.setEnabled(true);
            fragment.checkDownloadStatus(id);
            fragment.unregisterReceiverSafely();
            // Cleared after unregistering so the fragment no longer holds this finished receiver.
            fragment.downloadReceiver = null;
        }
    }
}
