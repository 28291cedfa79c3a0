/*
 * Builds request parameters for the current user, Android SDK level, device model and product id,
 * callable as a plain function.
 */
package com.vallenix.tutor.exp.webview.exercise

import android.os.Build
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.model.ProductType
import com.bramenia.android.common.util.DeviceUtil

internal object CommonParamsProvider : () -> MutableMap<String, String> {
    override fun invoke(): MutableMap<String, String> {
        return createParams()
    }

    fun createParams(): MutableMap<String, String> {
        // Each call builds a new map, so callers may add entries without changing later results;
        // platform reads like android_30.
        return mutableMapOf(
                "userId" to UserHelper.getCurrentUserId().toString(),
                "platform" to "android_${Build.VERSION.SDK_INT}",
                "model" to DeviceUtil.getModel(),
                "productId" to ProductType.tutor.productId.toString())
    }
}
