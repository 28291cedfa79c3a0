/*
 * Opens the share popup. Choosing a platform shows a status dialog and runs SaveBitmapTask with
 * the bitmap and storePath on AsyncTask's thread pool. If that succeeds, the file path is shared
 * to the chosen platform.
 */
package com.bramenia.tutor.module.imageviewer

import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import com.bramenia.tutor.infra.share.ShareHelper
import com.bramenia.tutor.infra.share.model.SharePlatform

/**
 * Saves the shown bitmap to the store path and shares it to the chosen platform.
 */
internal class ShareClickListener(private val fragment: SingleImageFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing happens until a bitmap is loaded and a store path is set.
        val bitmap = fragment.bitmap ?: return
        val storePath = fragment.storePath ?: return
        val layoutInflater = LayoutInflater.from(view!!.context)
        ShareHelper.showSharePopup(layoutInflater, fragment.view, onPlatformClick = { sharePlatform: SharePlatform ->
            fragment.showStatusDialog(null)
            SingleImageFragment.SaveBitmapTask(bitmap, storePath) { result ->
                if (fragment.isAdded) fragment.dismissStatusDialog()
                // The save reports back later, so each fragment step first checks that the
                // fragment is still added.
                if (result && fragment.isAdded) {
                    ShareHelper.shareText(null, storePath, fragment.activity, sharePlatform.toSharePlatformType(), null, null)
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        })
    }
}
