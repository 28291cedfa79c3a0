/*
 * A student search hit whose type getter always returns STUDENT; its groups field is a single
 * String, not a list.
 */
package com.bramenia.tutor.module.groupchat.model

import com.vallenix.tutor.common.model.BaseData

data class Student(
        val avatarId: String,
        val groups: String,
        val identifier: String,
        val nickname: String,
        val userId: Int
) : BaseData(), ChatSearchItem {

    override val type: ChatSearchResultItemType
        get() = ChatSearchResultItemType.STUDENT

}
