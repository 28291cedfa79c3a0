/*
 * Builds an UPDATE_VERSION_INFO broadcast, or wraps a received Intent without checking its action.
 */
package com.vallenix.android.tutorcommon.broadcast.intent;

import android.content.Intent;

import com.vallenix.android.tutorcommon.broadcast.BroadcastIntent;

public class VersionUpdatedIntent extends BroadcastIntent {
    public VersionUpdatedIntent(Intent intent) {
        super(intent);
    }

    public VersionUpdatedIntent() {
        // Carries no extras.
        super(UPDATE_VERSION_INFO);
    }
}
