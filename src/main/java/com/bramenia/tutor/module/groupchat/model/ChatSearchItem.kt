/*
 * Every row model implements this, and type tells each row's kind apart.
 */
package com.bramenia.tutor.module.groupchat.model

/**
 * One row of the chat search list: a student, a group or a section header; its kind picks the row view.
 */
interface ChatSearchItem {
    val type: ChatSearchResultItemType
}
