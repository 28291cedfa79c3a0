/*
 * Team rank widget state whose defaults are version -1, state CLOSE (200) and client NATIVE (1). A
 * record built from only bizType, bizKey and rankId is therefore a closed native rank.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

@WidgetDataTag(values = [1, 6])
data class TeamRankStateWidgetData(
        val bizType: Int,
        val bizKey: String,
        // 积分排名ID
        val rankId: Long,
        // 榜单版本
        val teamScoreRankVersion: Long = -1,
        // 队伍排行榜状态
        val state: Int = State.CLOSE.value,
        // Client type, 0代表WEB，1代表是native
        val clientType: Int = ClientType.NATIVE.value
) : WidgetStateData() {
    /**
     * The state field holds one of these raw values.
     */
    enum class State(val value: Int) {
        OPEN(100),
        CLOSE(200),
    }

    enum class ClientType(val value: Int) {
        WEB(0),
        NATIVE(1),
    }
}
