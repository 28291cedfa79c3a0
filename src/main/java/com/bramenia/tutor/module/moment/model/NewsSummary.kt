package com.bramenia.tutor.module.moment.model

import com.vallenix.tutor.common.model.BaseData

/**
 * Summary of unread moment news: how many, and the avatar of the latest sender, shown at the top of
 * the timeline.
 */
data class NewsSummary(
        val unreadCount: Int = 0,
        val latestUserAvatarId: String = ""
) : BaseData()
