/*
 * Bridge bean with no arguments, whose companion holds two error codes in the 1600 block.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

class CameraBean : BaseBean2() {
    companion object ErrorCode {
        const val ERROR_NO_CAMERA = 1601
        const val ERROR_OTHER = 1600
    }
}
