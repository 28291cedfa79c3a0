/*
 * Carries room-wide client settings as widget config data, and looks them up inside a room config.
 * Both lookups scan the room's global widget configs in order and return the first entry whose
 * widget data is a GlobalWidgetConfig. They return null when the list is null or holds no such
 * entry. Boolean switches default to false and nested configs to null when absent.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.small.userdata.RoomConfig as SmallRoomConfig

@WidgetDataTag(values = [4, 1])
data class GlobalWidgetConfig(
        val interactiveAfterSignIn: Boolean = false,
        val keynoteH5Config: KeynoteH5ClientConfig? = null,
        val webAppBoxes: MutableList<WebAppBoxData>?,
        val radioRankSupported: Boolean = false,
        // 老师换班功能
        val newMentorClassSupported: Boolean = false,
        // 举手麦序面板
        val micQueueDisplayEnabled: Boolean = false,
        // 新人学员连续n次签到奖励
        val radioFullAttendanceSupported: Boolean = false,
        val voiceChatConfig: VoiceChatClientWidgetConfig? = null) : WidgetConfigData() {

    companion object {

        /**
         * These match the tag values 4 and 1 declared on the class.
         */
        const val ORGANIZATION_ID = 4
        const val WIDGET_ID = 1

        @JvmStatic
        fun getGlobalWidgetConfig(roomConfig: RoomConfig): GlobalWidgetConfig? {
            return roomConfig.globalWidgetConfigs?.firstOrNull {
                // The type check picks the entry, so the cast below holds for it.
                it.widgetData is GlobalWidgetConfig
            }?.let { it.widgetData as GlobalWidgetConfig }
        }

        /**
         * The same lookup for the small room config type; keep both bodies alike.
         */
        @JvmStatic
        fun getGlobalWidgetConfig(roomConfig: SmallRoomConfig): GlobalWidgetConfig? {
            return roomConfig.globalWidgetConfigs?.firstOrNull {
                it.widgetData is GlobalWidgetConfig
            }?.let { it.widgetData as GlobalWidgetConfig }
        }
    }
}
