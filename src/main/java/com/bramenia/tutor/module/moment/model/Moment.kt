/*
 * Holds one moment's author, content and counters; praiseCount and userPraised are var and can
 * change in place.
 */
package com.bramenia.tutor.module.moment.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 动态数据
 */
data class Moment(
        val momentId: Long = 0,
        val userId: Int = 0,
        val nickname: String = "",
        val avatarId: String = "",
        val content: String = "",
        val imageResourceIds: List<String> = emptyList(),
        var praiseCount: Int = 0,
        var userPraised: Boolean = false,
        val commentCount: Int = 0,
        val ads: Boolean = false,
        val createdTime: Long = 0
) : BaseData() {

    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; every instance
     * starts collapsed.
     */
    var isCollapsed: Boolean = true
}
