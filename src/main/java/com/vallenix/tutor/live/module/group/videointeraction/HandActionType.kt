/*
 * Pairs each hand gesture reported by the engine callback with the engine type codes that signal
 * it, a ballot Choice built by toChoice, and two layout resources. Several codes can lead to one
 * gesture.
 */
package com.vallenix.tutor.live.module.group.videointeraction

import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.data.ballot.Choice

/**
 * Each constant holds a main layout in resId and an alternate in backupResId; the enum itself
 * never chooses between them.
 */
enum class HandActionType(
    /** 引擎回调提供的手势动作类型，一个动作可对应多个类型 */
    val engineHandActionTypes: List<Int>,
    val choice: Choice,
    val resId: Int,
    val backupResId: Int
){
    /**
     * Codes 1 to 13 each appear in exactly one constant, so looking up the constant for an engine
     * code gives at most one match. Any other code matches none.
     */
    GESTURE1(
        engineHandActionTypes = listOf(7),
        choice = toChoice("")         ,
        resId = R.layout.live_group_hand_action_gesture1,
        backupResId = R.layout.live_group_hand_action_gesture1_backup
    ),
    /**
     * Both 8 and 13 resolve to GESTURE2.
     */
    GESTURE2(
        engineHandActionTypes = listOf(8,13),
        choice = toChoice("") ,
        resId = R.layout.live_group_hand_action_gesture2,
        backupResId = R.layout.live_group_hand_action_gesture2_backup
    ),
    GESTURE3(
        engineHandActionTypes = listOf(9,11,12),
        choice = toChoice("") ,
        resId = R.layout.live_group_hand_action_gesture3,
        backupResId = R.layout.live_group_hand_action_gesture3_backup
    ),
    GESTURE4(
        engineHandActionTypes = listOf(10),
        choice = toChoice("") ,
        resId = R.layout.live_group_hand_action_gesture4,
        backupResId = R.layout.live_group_hand_action_gesture4_backup
    ),
    THUMB_UP(
        engineHandActionTypes = listOf(5),
        choice = toChoice("") ,
        resId = R.layout.live_group_hand_action_thumb_up,
        backupResId = R.layout.live_group_hand_action_thumb_up_backup
    ),
    /**
     * FINGER_HEART covers the most codes, four of them.
     */
    FINGER_HEART(
        engineHandActionTypes = listOf(1,2,3,4),
        choice = toChoice("") ,
        resId = R.layout.live_group_hand_action_finger_heart,
        backupResId = R.layout.live_group_hand_action_finger_heart_backup
    ),
    /**
     * A new gesture added after this one needs codes not used above, or a lookup by code becomes
     * ambiguous.
     */
    CHEER_UP(
        engineHandActionTypes = listOf(6),
        choice = toChoice("") ,
        resId = R.layout.live_group_hand_action_cheer_up,
        backupResId = R.layout.live_group_hand_action_cheer_up_backup
    );

}
