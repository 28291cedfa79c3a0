package com.bramenia.tutor.module.webview.jsinterface.callback



/**
 * Share text, icon and image that the page reports for its link.
 */
interface ShareLinkDelegate {
    fun setShareLinkDescription(label: String?)

    fun setShareLinkIcon(label: String?)

    fun setShareLinkImage(imageId: String?)
}
