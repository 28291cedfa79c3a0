package com.vallenix.android.common.broadcast.intent;

import com.vallenix.android.common.broadcast.BroadcastIntent;
import com.vallenix.android.common.constant.FbBroadcastConst;

/**
 * Sends the FORCE_UPDATE action, not the UPDATE_VERSION_INFO action of VersionUpdatedIntent, so
 * receivers can tell them apart.
 */
public class ForceUpdatedIntent extends BroadcastIntent {

    public ForceUpdatedIntent() {
        super(FbBroadcastConst.FORCE_UPDATE);
    }

}
