/*
 * Maps ShareHelper's success and failure results onto the lambdas in a ShareAsImageParam, closing
 * the fragment's status dialog first on both paths.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.tutor.infra.share.ShareHelper

class ShareResultListener(
    private val shareBeanHelper: ShareBeanHelper,
    private val param: ShareBeanHelper.ShareAsImageParam
) : ShareHelper.ShareCallback {

    override fun onFailed(error: ShareHelper.ErrorCode) {
        showShareFailure(error)
    }

    override fun onSuccess() {
        showShareSuccess()
    }

    private fun showShareFailure(error: ShareHelper.ErrorCode) {
        // When fragment is null the dialog step is skipped, but the param callback still runs.
        shareBeanHelper.fragment?.apply {
            dismissStatusDialog()
        }
        // USER_CANCEL goes to onUserCancel; every other error code goes to onOtherError.
        if (error == ShareHelper.ErrorCode.USER_CANCEL) {
            param.onUserCancel.invoke()
        } else {
            param.onOtherError.invoke()
        }
    }

    private fun showShareSuccess() {
        shareBeanHelper.fragment?.apply {
            dismissStatusDialog()
        }
        param.onSuccess.invoke()
    }
}
