/*
 * Immutable per-group ranking row holding round and total scores, placements and a victory flag;
 * groupName and groupUsers may be null.
 */
package com.vallenix.tutor.live.engine.lecture.userdata

import com.vallenix.tutor.common.model.BaseData
import com.vallenix.tutor.live.engine.common.widget.state.GroupUser

data class GroupPKRankItem(
        val groupId: Int,
        val teamGroupId: Int,
        val groupName: String?,
        val roundScore: Int,
        val roundRatio: Int,
        val roundOrdinal: Int,
        val totalScore: Int,
        val ordinal: Int,
        val victory: Boolean,
        val groupUsers: List<GroupUser>?
) : BaseData()
