/*
 * Plugs the notification module into the ads mediator by supplying its chat and system route
 * handlers, clearing cached messages on clear(), and reporting an unread count.
 */
package com.bramenia.tutor.module.systemnotification.mediator

import com.bramenia.android.mediator.ads.AdState
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.infra.prefs.PreferenceUtils
import com.bramenia.tutor.module.systemnotification.base.helper.ChatDataCache
import com.bramenia.tutor.module.systemnotification.base.helper.MessageCache
import com.bramenia.tutor.module.systemnotification.base.route.ChatRouteHandler
import com.bramenia.tutor.module.systemnotification.base.route.SystemRouteHandler

class SystemNotificationAdState : AdState {
    /**
     * Builds a new list with new handler instances on every call.
     */
    override fun getItems(): List<UriRouter> = listOf(ChatRouteHandler(), SystemRouteHandler())

    override fun clear() {
        MessageCache.clearMessages()
    }

    /**
     * Read fresh on each access: for example, 2 from ChatDataCache.countUnread() and 3 from
     * preferences give 5.
     */
    override val count: Int
        get() = ChatDataCache.countUnread() + PreferenceUtils.StatusPrefs.getUnreadMessageCount()

}
