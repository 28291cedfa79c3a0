/*
 * Four callbacks that share one nullable tip bean type, each handling one part of the bar or a
 * toast.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.NavbarTipInfoBean

/**
 * Title bar and toast requests from the page.
 */
interface NavbarDelegate {
    fun setBarTitle(bean: NavbarTipInfoBean?)

    fun setLeftBtn(bean: NavbarTipInfoBean?)

    fun setRightBtn(bean: NavbarTipInfoBean?)

    fun toasts(bean: NavbarTipInfoBean?)
}
