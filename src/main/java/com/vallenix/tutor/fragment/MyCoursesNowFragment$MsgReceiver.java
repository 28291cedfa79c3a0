/*
 * Broadcast receiver that MyCoursesNowFragment registers in onResume for the UPDATE_LISTVIEW local
 * action. Each delivery is logged and calls the owner's reload(); intent extras are ignored.
 */
package com.vallenix.tutor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyCoursesNowFragment$MsgReceiver extends BroadcastReceiver {

    final MyCoursesNowFragment owner;

    public MyCoursesNowFragment$MsgReceiver(MyCoursesNowFragment coursefragment) {
        super();
        owner = coursefragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.logger.debug("receive push broadcast: REFRESH");
        owner.reload();
    }
}
