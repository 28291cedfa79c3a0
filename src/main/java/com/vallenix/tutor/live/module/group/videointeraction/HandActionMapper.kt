/*
 * Turns a raw hand-action code from the engine into the gesture type that counts for a given
 * ballot type, and wraps option strings into a Choice. The table below limits which gestures each
 * ballot type accepts.
 */
package com.vallenix.tutor.live.module.group.videointeraction

import com.vallenix.tutor.live.data.ballot.Choice
import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotType

/**
 * Only these four ballot types have entries. For any other type, findHandAction returns null.
 */
private val ballotHandActions = mapOf<BallotType, List<HandActionType>>(
        BallotType.GESTURE_1_TO_4 to listOf(
                HandActionType.GESTURE1,
                HandActionType.GESTURE2,
                HandActionType.GESTURE3,
                HandActionType.GESTURE4
        ),
        BallotType.FINGER_HEART to listOf(
                HandActionType.FINGER_HEART
        ),
        BallotType.CHEER_UP to listOf(
                HandActionType.CHEER_UP
        ),
        BallotType.THUMBS_UP to listOf(
                HandActionType.THUMB_UP
        )
)

fun toChoice(vararg options: String): Choice {
    return wrapAsChoice(*options)
}

private fun wrapAsChoice(vararg strings: String): Choice {
    return Choice.wrapAsChoice(strings.toList())
}

/**
 * Returns the first listed type whose engineHandActionTypes contains the code, so list order
 * decides overlaps. Returns null if the ballot type has no entry or nothing matches.
 */
fun findHandAction(handActionCode: Int, ballotType: BallotType): HandActionType? {
    return ballotHandActions[ballotType]
            ?.firstOrNull { handActionType ->
                handActionType.engineHandActionTypes.any {
                    it == handActionCode
                }
            }
}
