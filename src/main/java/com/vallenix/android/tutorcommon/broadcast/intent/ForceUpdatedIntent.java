package com.vallenix.android.tutorcommon.broadcast.intent;

import com.vallenix.android.tutorcommon.broadcast.BroadcastIntent;

public class ForceUpdatedIntent extends BroadcastIntent {
    public ForceUpdatedIntent() {
        // Uses the same action as VersionUpdatedIntent, so receivers cannot tell the two apart by
        // action.
        super(UPDATE_VERSION_INFO);
    }
}
