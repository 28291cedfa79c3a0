/*
 * Shows online counts in two text views looked up once from the given header view. Presenters
 * drive visibility and text through the contract methods.
 */
package com.vallenix.tutor.live.module.onlinemembers;

import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.bramenia.android.common.util.ResourceUtils;

public class OnlineMembersViewImpl implements OnlineMembersContract.OnlineMembersView {

    private TextView memberCountView;
    private TextView onlineStuCountView;

    public OnlineMembersViewImpl(View headerView) {
        this.memberCountView = (TextView) headerView.findViewById(LiveResources.IdRes.live_member_count);
        this.onlineStuCountView = (TextView) headerView.findViewById(LiveResources.IdRes.live_online_stu_count);
    }

    @Override
    public void setTeamVisible(boolean visible) {
        // The member count view is always made visible here, while the student count view is only
        // ever shown, never hidden, by this method.
        memberCountView.setVisibility(View.VISIBLE);
        if (visible) {
            onlineStuCountView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateMemberCount(int count, boolean teamExist) {
        // With a team the total is hidden and its text left as it was.
        memberCountView.setVisibility(teamExist ? View.GONE : View.VISIBLE);
        if (!teamExist) {
            // Counts above 9999 show as 9999+, so 12000 passes the String 9999+ while 350 passes
            // the Integer 350 to the format.
            memberCountView.setText(String.format(ResourceUtils.getString(LiveResources.StringRes.live_normal_class_total_online_format), count > 9999 ? "9999+" : count));
        }
    }

    @Override
    public void updateOnlineStuCount(int count) {
        // Student counts are passed unchanged, with no upper cap.
        onlineStuCountView.setText(String.format(ResourceUtils.getString(LiveResources.StringRes.live_class_online_format), count));
    }

    @Override
    public void release() {

    }
}
