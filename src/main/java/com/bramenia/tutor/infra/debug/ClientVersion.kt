/*
 * Builds an identifying string for debug use. It is the user id when a session is logged in, or
 * else the free-storage figure. In test mode the channel is appended after a hyphen.
 */
package com.bramenia.tutor.infra.debug

import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.util.StorageInfo
import com.bramenia.android.mediator.ServiceLocator

import java.util.Locale

object ClientVersion {
    @JvmStatic
    val clientVersion: String
        get() {
            var service: String
            service = if (ServiceLocator.getUserSession().isLoggedIn) {
                ServiceLocator.userService().userId.toString()
            } else {
                StorageInfo.getFreeStorage().toString() + ""
            }
            if (Config.isTestMode()) {
                // For example, user id 42 on channel c1 becomes 42-c1.
                service = String.format(Locale.getDefault(), "%s-%s", service, Config.getChannel())
            }
            return service
        }
}
