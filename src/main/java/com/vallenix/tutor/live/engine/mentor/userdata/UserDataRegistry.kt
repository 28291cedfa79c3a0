/*
 * Maps each type id to its IUserData class. For the classes shown, the key matches what getType
 * returns, such as 80007 for StudentEnterResult and 80008 for StudentState.
 */
package com.vallenix.tutor.live.engine.mentor.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData

object UserDataRegistry {
    /**
     * type->class 的 Map
     */
    @JvmStatic
    val classesByType: Map<Int, Class<out IUserData>> = mutableMapOf(
            Pair(80001, MentorQARoomInfo::class.java),
            Pair(80002, StudentInfo::class.java),
            Pair(80003, StudentInfoList::class.java),
            Pair(80004, MentorQAPageState::class.java),
            Pair(80005, RoomSnapshot::class.java),
            Pair(80007, StudentEnterResult::class.java),
            Pair(80008, StudentState::class.java)
    )
}
