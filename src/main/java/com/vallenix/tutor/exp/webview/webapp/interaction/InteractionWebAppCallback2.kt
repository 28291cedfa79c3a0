/*
 * Declares the view contract for an interactive courseware screen, which receives load progress,
 * page shown, updated and loaded events, share requests, file selection, and refresh, close and
 * cancel actions.
 */
package com.vallenix.tutor.exp.webview.webapp.interaction

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.jsinterface.webappdata.WebViewRect
import com.vallenix.tutor.live.mvp.BaseView

interface InteractionWebAppCallback2 {
    interface InteractionView : BaseView {

        fun onProgress(progress: Int)
        fun onPageShown(index: Int, webAppBox: WebAppBox)
        fun onPageUpdated(pageCount: Int, firstPageData: String, webAppBox: WebAppBox)
        /**
         * Unlike onPageUpdated, the box may be null here, so implementations must handle a load
         * without one.
         */
        fun onPageLoaded(firstPageData: String, pageCount: Int, webAppBox: WebAppBox?)
        fun onShare(data: String?, location: WebViewRect, callback: InteractionWebAppCallback)
        fun onFileSelected(file: WebAppInfo2): Boolean
        fun onRefresh()
        fun onClose()
        fun onCancel()

    }
}
