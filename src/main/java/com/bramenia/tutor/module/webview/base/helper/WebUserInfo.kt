/*
 * Holds the user fields that a web page receives, each with a default so that a partly known user
 * still builds. toJson turns the whole instance into a JSON string through GsonHelper.toJson2, and
 * its nullable return type leaves callers to handle a missing result.
 */
package com.bramenia.tutor.module.webview.base.helper

import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.infra.model.user.User
import com.vallenix.tutor.common.model.IData

/**
 * The current user as a web page asks for it through the JS bridge (getUserInfo). Defaults stand
 * in for missing fields, so the JSON shows zero or an empty string where the user has no grade or
 * school.
 */
data class WebUserInfo(
        val userId: Int = 0,
        val nickName: String = "",
        val avatarId: String? = null,
        val avatarUrl: String? = null,
        val gradleId: Int = 0,
        val gradeName: String = "",
        val schoolName: String = "",
        val userType: User.UserType = User.UserType.student
) : IData {
    fun toJson(): String? {
        return GsonHelper.toJson2(this)
    }
}
