package com.bramenia.tutor.module.webview.share

internal class ShareAsImageCallback(
    private val helper: ShareBeanHelper, private val param: ShareBeanHelper.ShareAsImageParam
) : Function1<String?, Unit> {
    /**
     * Null and empty paths both count as download errors. Otherwise the share restarts with a copy
     * of param holding the path.
     */
    override fun invoke(it: String?) {
        // Without an image path the share cannot go on
        if (it.isNullOrEmpty()) {
            param.onDownloadError()
        } else {
            val newParam = param.copy(imagePath = it)
            helper.share(newParam)
        }
    }
}
