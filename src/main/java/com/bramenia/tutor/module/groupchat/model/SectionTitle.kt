/*
 * A heading row in search results whose type getter always returns SECTION_TITLE.
 */
package com.bramenia.tutor.module.groupchat.model

import com.vallenix.tutor.common.model.BaseData

data class SectionTitle(val title: String) : BaseData(), ChatSearchItem {

    override val type: ChatSearchResultItemType
        get() = ChatSearchResultItemType.SECTION_TITLE

}
