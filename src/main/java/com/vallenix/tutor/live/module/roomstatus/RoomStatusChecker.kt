/*
 * Judges a room active when its handler reports an ongoing exercise, speaking, a small single
 * quiz, small role play, or a started web app that is not an H5 keynote.
 */
package com.vallenix.tutor.live.module.roomstatus

import com.vallenix.tutor.live.engine.interfaces.IRoomInfo

/**
 * represent room is active or not
 */
class RoomStatusChecker<RoomInfoT : IRoomInfo>(
    private val roomStatusHandler: RoomStatusContract.RoomStatusHandler<RoomInfoT>
) : RoomStatusPredicate {
    override fun isActive(roomInfo: IRoomInfo): Boolean {
        // && binds tighter than ||, so startTime > 0, inWebApp and not inH5Keynote form one group
        // that must all hold together.
        return roomStatusHandler.isExerciseOngoing
                || roomInfo.startTime > 0 && roomStatusHandler.inWebApp() && !roomStatusHandler.inH5Keynote()
                || roomStatusHandler.inSpeaking()
                || roomStatusHandler.inSmallSingleQuiz()
                || roomStatusHandler.inSmallRolePlaying()
    }
}
