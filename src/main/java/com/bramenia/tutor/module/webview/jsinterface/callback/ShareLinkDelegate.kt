/*
 * Three setters, each taking one nullable string straight from the page rather than a bean.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback



/**
 * Share text, icon and image that the page reports for its link.
 */
interface ShareLinkDelegate {
    fun setShareLinkDescription(description: String?)

    fun setShareLinkIcon(icon: String?)

    fun setShareLinkImage(image: String?)
}
