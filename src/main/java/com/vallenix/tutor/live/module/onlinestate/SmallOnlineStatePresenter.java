/*
 * Reacts to small-room student-state user data by re-reporting the local backstage online flag
 * whenever checkupBackstage rejects it. It also supplies the UpdateStudentOnlineType message built
 * from a boolean. A StudentEnterResult is unwrapped and its StudentState fed back through
 * onUserData, so both types end in the same check.
 */
package com.vallenix.tutor.live.module.onlinestate;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.userdata.StudentEnterResult;
import com.vallenix.tutor.live.engine.small.userdata.StudentState;
import com.vallenix.tutor.live.engine.small.userdata.UpdateStudentOnlineType;

public class SmallOnlineStatePresenter extends OnlineStatePresenter {
    @Override
    protected IUserData newUpdateStudentOnlineType(boolean online) {
        return new UpdateStudentOnlineType(online);
    }
    @Override
    public void onUserData(IUserData iUserData) {
        if (iUserData == null) {
            return;
        }
        switch (iUserData.getType()) {
            case 1005: // StudentEnterResult
                StudentEnterResult result = (StudentEnterResult) iUserData;
                // A null StudentState is dropped by the null check at the top of the recursive
                // call.
                onUserData(result.getStudentState());
                break;
            case 1007: // StudentState
                StudentState state = (StudentState) iUserData;
                // When checkupBackstage returns false for the local isOnlineStateInBackStage flag,
                // that local flag is logged and sent again through reportStudentOnlineState.
                if (!state.checkupBackstage(isOnlineStateInBackStage)) {
                    debugLog.info("STUDENT_STATE", "StateChanges", isOnlineStateInBackStage);
                    reportStudentOnlineState(isOnlineStateInBackStage);
                }
                break;
            default:
                break;
        }
    }
}
