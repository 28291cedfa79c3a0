/*
 * A group search hit whose type getter always returns GROUP, so a list can tell it apart from
 * students and section titles.
 */
package com.bramenia.tutor.module.groupchat.model

import com.vallenix.tutor.common.model.BaseData

data class Group(
        val semesterAvatarId: String,
        val groupName: String,
        val lessonId: Long,
        val teamId: Long,
        val timGroupId: String
) : BaseData(), ChatSearchItem {

    override val type: ChatSearchResultItemType
        get() = ChatSearchResultItemType.GROUP

}
