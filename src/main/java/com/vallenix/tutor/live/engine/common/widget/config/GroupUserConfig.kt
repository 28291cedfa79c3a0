/*
 * Holds group settings for users, such as group names, avatar ids, generated user names and
 * in-group calls, as widget config data tagged 1 and 9.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag

@WidgetDataTag(values = [1, 9])
data class GroupUserConfig(
        // 可用组名列表
        val availableGroupNames: List<String>? = null,
        // 可用头像id集合
        val defaultAvatarIds: List<String>? = null,
        // 自动生成用户的用户名集合
        val fakeUserNames: List<String>? = null,
        // pk单元拆分人数
        val groupPKUnitSize: Int? = null,
        // 组内音视频通信是否可用，默认关闭
        val groupCommunicationSupported: Boolean? = false,
        // 组内音视频通信持续时长
        val groupCommunicationDuration: Long? = 0) : WidgetConfigData()
