package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

class GetUserInfoBean : BaseBean2() {

    /**
     * ERROR_OTHER 900 "失败" <br></br>
     * ERROR_NOT_LOGIN 901 "未登录" <br></br>
     * ERROR_TRIAL_USER 902 "试听用户" <br></br>
     */
    companion object ErrorCode {
        /**
         * 900 is the generic failure; 901 and 902 separate not-logged-in from trial users.
         */
        const val ERROR_OTHER = 900
        const val ERROR_NOT_LOGIN = 901
        const val ERROR_TRIAL_USER = 902
    }
}
