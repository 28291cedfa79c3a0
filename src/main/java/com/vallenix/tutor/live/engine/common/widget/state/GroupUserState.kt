/*
 * Widget state for a team group and its members. groupName and groupUsers default to null.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

data class GroupUserState(
    val teamId: Int,
    val teamGroupId: Int,
    val groupName: String? = null,
    val groupUsers: List<GroupUser>? = null,
    val teamGroupPKUnitId: Int
) : WidgetStateData()
