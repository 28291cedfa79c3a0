/*
 * Returns the first sign-in data among the room's global widget states, scanned in order, or null.
 */
@file:JvmName("SignInStateWidgetDataKt")

package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo

fun RoomInfo.getSignInStateWidgetData(): SignInStateWidgetData? {
    return globalWidgetStates.find { it.widgetData is SignInStateWidgetData }?.widgetData as SignInStateWidgetData?
}
