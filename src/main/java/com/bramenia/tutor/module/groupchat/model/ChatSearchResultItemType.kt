/*
 * Names the three kinds of row a chat search list can show.
 */
package com.bramenia.tutor.module.groupchat.model

enum class ChatSearchResultItemType {
    STUDENT,
    GROUP,
    SECTION_TITLE
}
