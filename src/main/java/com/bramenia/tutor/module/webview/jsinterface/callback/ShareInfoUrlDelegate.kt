/*
 * Two entry points for the same nullable bean: one acts at once, the other only prepares the
 * button.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean

/**
 * Sharing the page as a link: open the share window now, or set up the share button.
 */
interface ShareInfoUrlDelegate {
    fun openShareView(bean: ShareInfoUrlBean?)

    fun setupShareView(bean: ShareInfoUrlBean?)
}
