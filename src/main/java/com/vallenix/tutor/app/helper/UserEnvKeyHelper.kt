package com.vallenix.tutor.app.helper

import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.configuration.Config

/**
 * Key helper
 */
object UserEnvKeyHelper {

    /**
     * Current user id joined with the server environment
     */
    @JvmStatic
    val key: String
        get() = UserHelper.getCurrentUserId().toString() + "_" + (if (Config.isTestMode()) "TEST" else "ONLINE")

}
