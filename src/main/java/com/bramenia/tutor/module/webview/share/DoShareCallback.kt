/*
 * Ties a share task to the page's UI. onStart shows a "sharing" status dialog on the helper's
 * fragment. onResult dismisses that dialog, and on failure triggers the bean on the browser view
 * with code 2200. onFailed shows a server-error toast. The helper's fragment and view are read
 * again at each call, and each step is skipped if the one it needs is null.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.common.webview.bean.DoShareBean
import com.bramenia.android.common.webview.bridge.BridgeWebView
import com.bramenia.tutor.infra.share.ShareTask
import com.bramenia.tutor.infra.taskmanager.Cancelable
import com.bramenia.tutor.module.webview.R

class DoShareCallback internal constructor(
    private val helper: ShareBeanHelper, private val bean: DoShareBean
) : ShareTask.ShareCallback {
    override fun onStart(task: Cancelable) {
        showSharingHint()
    }

    /**
     * The status dialog opened in onStart is always dismissed here, whether the share
     * succeeded or not.
     */
    override fun onResult(task: Cancelable, shared: Boolean) {
        handleTaskEnd(shared)
    }

    override fun onFailed() {
        showServerErrorToast()
    }

    override fun onComplete() {
        showCacheFailedToast()
    }

    private fun showServerErrorToast() {
        ToastUtils.show(ResourceUtils.getString(R.string.tutor_api_server_error))
    }

    private fun showCacheFailedToast() {
        ToastUtils.show(ResourceUtils.getString(R.string.tutor_create_cache_failed))
    }

    private fun showSharingHint() {
        helper.fragment?.showStatusDialog(R.string.tutor_sharing)
    }

    private fun handleTaskEnd(success: Boolean) {
        helper.fragment?.dismissStatusDialog()
        // Only a failed share is reported back to the page
        if (!success) {
            // The view is cast to BridgeWebView without a check, so a browser view of any other
            // type throws ClassCastException here.
            helper.browserView?.let { view -> bean.trigger(view as BridgeWebView, 2200) }
        }
    }
}
