/*
 * View contract for online counts: presenters push the student count, the member count with
 * whether a team exists, and team visibility.
 */
package com.vallenix.tutor.live.module.onlinemembers;

import com.vallenix.tutor.live.common.mvp.MvpView;

public interface OnlineMembersContract {
    interface OnlineMembersView extends MvpView {

        void updateOnlineStuCount(int stuCount);

        void updateMemberCount(int memberCount, boolean teamExist);

        void setTeamVisible(boolean visible);
    }
}
