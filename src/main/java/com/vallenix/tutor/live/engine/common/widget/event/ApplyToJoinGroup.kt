package com.vallenix.tutor.live.engine.common.widget.event

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData

/**
 * 申请加入分组。
 *
 * @param userId 申请加入用户的id。
 * @param teamId 申请加入的分组id。
 * @param avatarId 学生头像id，可为空。
 */
@WidgetDataTag(values = [1, 9, 1])
data class ApplyToJoinGroup(val userId: Int, val teamId: Int, val avatarId: String? = null): WidgetEventData()
