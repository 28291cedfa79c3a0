/*
 * Broadcast receiver tied to one CourseInfoFragment. Each broadcast it gets is logged and calls
 * that fragment's refresh(); the intent's contents are ignored.
 */
package com.vallenix.tutor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CourseInfoFragment$MsgReceiver extends BroadcastReceiver {

    final CourseInfoFragment owner;

    public CourseInfoFragment$MsgReceiver(CourseInfoFragment coursefragment) {
        super();
        owner = coursefragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.logger.debug("receive push broadcast: REFRESH");
        owner.refresh();
    }
}
