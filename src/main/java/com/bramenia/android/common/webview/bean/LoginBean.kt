/*
 * Holds a login call's redirect and keyfrom strings, both empty by default, plus result codes 800
 * and 801.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class LoginBean(
    val redirect: String = "",
    val keyfrom: String = "") : BaseBean2() {

    /**
     * ERROR_OTHER 800 "失败" <br></br>
     * ERROR_LOGIN_CANCEL 801 "登陆取消" <br></br>
     */
    companion object ErrorCode {
        const val ERROR_OTHER = 800
        const val ERROR_LOGIN_CANCEL = 801
    }

}
