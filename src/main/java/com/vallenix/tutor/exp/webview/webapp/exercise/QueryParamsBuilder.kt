/*
 * Builds the query string for the exercise page from the current user id, Android SDK level,
 * device model and product id. Each call returns a new StringBuilder; on SDK 33, for example, the
 * platform part reads platform=android_33.
 */
package com.vallenix.tutor.exp.webview.webapp.exercise

import android.os.Build
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.model.ProductType
import com.bramenia.android.common.util.DeviceUtil

object QueryParamsBuilder : Function0<StringBuilder> {

    override fun invoke(): StringBuilder {
        fun buildQuery(): StringBuilder {
            val origin = StringBuilder()
            origin.append("userId=${UserHelper.getCurrentUserId()}")
                .append("&platform=android_${Build.VERSION.SDK_INT}")
                .append("&model=${DeviceUtil.getDeviceModel()}")
            origin.append("&productId=${ProductType.tutor.productId}")
            return origin
        }
        return buildQuery()
    }
}
