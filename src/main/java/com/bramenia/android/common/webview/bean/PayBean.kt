package com.bramenia.android.common.webview.bean

import com.google.gson.JsonObject
import com.bramenia.android.common.webview.bridge.BaseBean2

/**
 * ERROR_OTHER 1300 "失败" <br></br>
 * ERROR_FAIL 1301 "支付失败" <br></br>
 * ERROR_CANCEL 1302 "支付取消" <br></br>
 * ERROR_WEIXIN_NOT_INSTALL 1303 "未安装微信" <br></br>
 * ERROR_WEIXIN_OUTDATED 1304 "微信版本过低" <br></br>
 */
data class PayBean(
    val type: PaymentType? = null,
    val payment: JsonObject? = null
) : BaseBean2() {

    companion object ErrorCode {
        /**
         * 1300 is catch-all; 1301 and 1302 split failure from cancel; 1303 and 1304 cover WeChat
         * missing or outdated.
         */
        const val ERROR_OTHER = 1300
        const val ERROR_FAIL = 1301
        const val ERROR_CANCEL = 1302
        const val ERROR_WEIXIN_NOT_INSTALL = 1303
        const val ERROR_WEIXIN_OUTDATED = 1304
    }
}
