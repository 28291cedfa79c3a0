/*
 * Loading callback that overrides only onSwitchTo3G, finishing LivePlayActivity with reason
 * "switchTo3G"; all other callbacks keep SimpleCallback's handling.
 */
package com.vallenix.tutor.live.tutorial;

import com.vallenix.tutor.live.helper.LoadingHelper;

final class LivePlayActivityClosure9 extends LoadingHelper.SimpleCallback {
    final LivePlayActivity activity;

    LivePlayActivityClosure9(LivePlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSwitchTo3G() {
        this.activity.finishWithReason("switchTo3G");
    }
}
