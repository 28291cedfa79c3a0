/*
 * Updates the view's member count from Membership user data and ignores every other user-data
 * type.
 */
package com.vallenix.tutor.live.module.onlinemembers;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.userdata.Membership;

public class SmallOnlineMembersPresenter extends OnlineMembersPresenter {

    @Override
    public void onUserData(IUserData iUserData) {
        // Null input is dropped before getType is called.
        if (iUserData == null) {
            return;
        }
        switch (iUserData.getType()) {
            case 1008: // Membership
                Membership m = (Membership) iUserData;
                getV().updateMemberCount(m.getUserCount(), false);
                break;
        }
    }
}
