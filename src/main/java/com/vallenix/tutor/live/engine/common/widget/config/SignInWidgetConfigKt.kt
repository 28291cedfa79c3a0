/*
 * Looks up the sign-in widget settings in a room's global widget list, for both RoomConfig types;
 * Java callers reach them as static methods on SignInWidgetConfigKt.
 */
@file:JvmName("SignInWidgetConfigKt")

package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.small.userdata.RoomConfig as SmallRoomConfig

/**
 * A null globalWidgetConfigs list or no match gives null, and only the first match is returned.
 */
fun RoomConfig.getSignInWidgetConfig(): SignInConfigWidgetData? {
    return globalWidgetConfigs
            ?.firstOrNull { it.widgetData is SignInConfigWidgetData }
            ?.let { it.widgetData as SignInConfigWidgetData }
}

/**
 * Same lookup for the small RoomConfig type.
 */
fun SmallRoomConfig.getSignInWidgetConfig(): SignInConfigWidgetData? {
    return globalWidgetConfigs
            ?.firstOrNull { it.widgetData is SignInConfigWidgetData }
            ?.let { it.widgetData as SignInConfigWidgetData }
}
