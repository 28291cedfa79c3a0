/*
 * Handles user data for the large-class online count, dispatching on the data's type code.
 * Membership data runs the shared teacher-audio checks and updates the member count. Team info
 * updates the online student count. Two student-enter result types unwrap their team info and
 * dispatch it again through this method.
 */
package com.vallenix.tutor.live.module.onlinemembers;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.Membership;
import com.vallenix.tutor.live.engine.lecture.userdata.TeamInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult;

/** 大班在线人数 */
public class LargeOnlineMembersPresenter extends OnlineMembersPresenter {
    @Override
    public void onUserData(IUserData data) {
        // Null data is dropped, which also covers a null team info passed in by the recursive
        // calls.
        if (data == null) {
            return;
        }
        switch (data.getType()) {
            case 130:
                Membership membership = (Membership) data;
                onMembership(membership);
                // teamExist lets the view hide the total member count when the room has a team.
                getV().updateMemberCount(membership.getUserCount(), isTeamExist());
                break;
            case 225:
                TeamInfo teamInfo = (TeamInfo) data;
                getV().updateOnlineStuCount(teamInfo.getOnlineStuCount());
                break;
            case 70001:
                onUserData(((StudentEnterResult) data).getTeamInfo());
                break;
            case 252:
                onUserData(((com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult) data)
                        .getTeamInfo());
                break;
            default:
                break;
        }
    }
}
