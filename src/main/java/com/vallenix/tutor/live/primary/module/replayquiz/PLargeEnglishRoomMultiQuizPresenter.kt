/*
 * Replay quiz presenter that reacts only to LiveQuizState user data, passes it to
 * updateLiveQuizState and ignores everything else.
 */
package com.vallenix.tutor.live.primary.module.replayquiz

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState

class PLargeEnglishRoomMultiQuizPresenter : PLargeRoomReplayQuizPresenter() {

    override fun onUserData(userData: IUserData) {
        if (userData is LiveQuizState) {
            updateLiveQuizState(userData)
        }
    }
}
