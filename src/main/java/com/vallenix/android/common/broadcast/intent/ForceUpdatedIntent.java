package com.vallenix.android.common.broadcast.intent;

import com.vallenix.android.common.broadcast.BroadcastIntent;
import com.vallenix.android.common.constant.FbBroadcastConst;

/**
 * Sends the same UPDATE_VERSION_INFO action as VersionUpdatedIntent, not FORCE_UPDATE, so
 * receivers cannot tell them apart.
 */
public class ForceUpdatedIntent extends BroadcastIntent {

    public ForceUpdatedIntent() {
        super(FbBroadcastConst.UPDATE_VERSION_INFO);
    }

}
