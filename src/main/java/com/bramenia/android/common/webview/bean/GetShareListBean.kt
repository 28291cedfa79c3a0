/*
 * Declares a field-less request type whose only addition is result code 2100.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

class GetShareListBean : BaseBean2() {

    /**
     * ERROR_OTHER 2100 "失败" <br></br>
     */
    companion object ErrorCode {
        const val ERROR_OTHER = 2100
    }
}
