/*
 * Receives the page's login request; the bean may be null.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.LoginBean

/**
 * Login or registration requested by the page (JS bridge "login").
 */
interface RegisterDelegate {
    fun enter(bean: LoginBean?)
}
