/*
 * Reacts to incoming user data by comparing the student state it carries with the local background
 * flag, and re-sends that flag when the check fails. UpdateStudentOnlineType is supplied as the
 * outgoing message.
 */
package com.vallenix.tutor.live.module.onlinestate;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.userdata.StudentState;
import com.vallenix.tutor.live.engine.lecture.userdata.UpdateStudentOnlineType;
import com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult;

public class LargeOnlineStatePresenter extends OnlineStatePresenter {

    /**
     * Builds the message that the base class sends whenever the flag changes or the room connects.
     */
    @Override
    protected IUserData newUpdateStudentOnlineType(boolean isOnlineStateInBackStage) {
        return new UpdateStudentOnlineType(isOnlineStateInBackStage);
    }

    @Override
    public void onUserData(IUserData data) {
        if (data == null) {
            return;
        }
        switch (data.getType()) {
            case 251:
                StudentState state = (StudentState) data;
                if (!state.checkupBackstage(isOnlineStateInBackStage)) {
                    debugLog.info("STUDENT_STATE", "StateChanges", isOnlineStateInBackStage);
                    reportStudentOnlineState(isOnlineStateInBackStage);
                }
                break;
            // Three enter-result classes from different packages each wrap a student state.
            // Unwrapping it and recursing sends it through the same check.
            case 252:
                onUserData(((StudentEnterResult) data).getStudentState());
                break;
            case 70001:
                onUserData(((com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult) data).getStudentState());
                break;
            case 80007:
                onUserData(((com.vallenix.tutor.live.engine.mentor.userdata.StudentEnterResult) data).getStudentState());
                break;
        }
    }
}
