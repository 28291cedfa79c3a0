/*
 * Carries a phone number and a verification code, both empty by default, and the six result codes
 * this request can report.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

/**
 * 2900 ERROR_ACCOUNT_FORMAT("手机号不合法");
 * 2901 ERROR_VERIFYCODE("短信验证码不合法");
 * 2903 ERROR_REQUEST_MORE("用户请求过于频繁");
 * 2904 ERROR_USER_NOT_EXIST;
 * 2908 ERROR_VERIFYCODE_EXPIRED("验证码已过期");
 * 2920 ERROR_OTHER("失败");
 */
data class LoginRequestBean(
    val phone: String = "",
    val verifyCode: String = ""
) : BaseBean2() {

    /**
     * These codes lie in the range 2900 to 2920 with gaps between them, and they are not declared
     * in numeric order.
     */
    companion object ErrorCode {
        const val ERROR_ACCOUNT_FORMAT = 2900
        const val ERROR_VERIFYCODE = 2901
        const val ERROR_VERIFYCODE_EXPIRED = 2908
        const val ERROR_REQUEST_MORE = 2903
        const val ERROR_USER_NOT_EXIST = 2904
        const val ERROR_OTHER = 2920
    }
}
