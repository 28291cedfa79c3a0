/*
 * Holds one search response: matching students and matching groups, kept in separate lists.
 */
package com.bramenia.tutor.module.groupchat.model

import com.vallenix.tutor.common.model.BaseData

data class ChatSearchResult(
        val students: List<Student>,
        val groups: List<Group>
) : BaseData()
