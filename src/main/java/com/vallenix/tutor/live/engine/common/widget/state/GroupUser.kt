/*
 * Data for one group member. Only userId is required, and the other fields default to null or
 * false.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.common.model.BaseData

data class GroupUser(
        val userId: Int,
        val avatarId: String? = null,
        val nickname: String? = null,
        val fake: Boolean = false
) : BaseData()
