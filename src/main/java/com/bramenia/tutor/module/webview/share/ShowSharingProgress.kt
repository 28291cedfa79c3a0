/*
 * Function object that shows the fragment's status dialog with the sharing string, and does
 * nothing when fragment is null.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.tutor.module.webview.R

class ShowSharingProgress(private val shareBeanHelper: ShareBeanHelper) : () -> Unit {

    override fun invoke() {
        runShowSharing()
    }

    private fun runShowSharing() {
        shareBeanHelper.fragment?.apply {
            showStatusDialog(R.string.tutor_sharing)
        }
    }
}
