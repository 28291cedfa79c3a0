/*
 * Presenter contract for the H5 keynote view, adding reload, the web app callback and an offline
 * flag.
 */
package com.vallenix.tutor.live.module.h5keynote

import com.vallenix.tutor.live.common.mvp.Presenter
import com.vallenix.tutor.live.module.webapp.callback.WebAppCallback

interface H5KeynoteView2 : Presenter<H5KeynoteMvpView> {
    /**
     * 重新加载
     */
    fun reload()

    /**
     * Web 应用回调
     */
    val webCallback: WebAppCallback

    /**
     * 离线模式标识
     */
    val isOffline: Boolean
}
