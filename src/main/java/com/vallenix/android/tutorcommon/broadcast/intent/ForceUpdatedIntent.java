/*
 * Builds a FORCE_UPDATE broadcast with no extras, and has no constructor that rewraps a received
 * Intent.
 */
package com.vallenix.android.tutorcommon.broadcast.intent;

import com.vallenix.android.tutorcommon.broadcast.BroadcastIntent;

public class ForceUpdatedIntent extends BroadcastIntent {
    public ForceUpdatedIntent() {
        super(FORCE_UPDATE);
    }
}
