/*
 * Builds a new mutable map of string parameters for web pages on each call: the user id, the
 * platform, the device model and the tutor product id.
 */
package com.vallenix.tutor.exp.webview.fragment

import android.os.Build
import com.vallenix.tutor.common.user.UserFactory
import com.bramenia.android.common.model.ProductType
import com.bramenia.android.common.util.DeviceUtils

/**
 * 网页使用的公共参数
 */
internal object CommonParamsProvider : () -> MutableMap<String, String> {

    override fun invoke(): MutableMap<String, String> {
        // The platform value joins "android_" and the SDK level, so SDK level 28 gives
        // "android_28".
        return mutableMapOf("userId" to UserFactory.getUserId().toString(),
                "platform" to "android_" + Build.VERSION.SDK_INT,
                "model" to DeviceUtils.getModel(),
                "productId" to ProductType.tutor.productId.toString())

    }
}
