/*
 * Builds a START_UPDATE_CLIENT broadcast with no extras, or rewraps a received Intent so it can be
 * read through this type.
 */
package com.vallenix.android.tutorcommon.broadcast.intent;

import android.content.Intent;

import com.vallenix.android.tutorcommon.broadcast.BroadcastIntent;

public class StartUpdateClientIntent extends BroadcastIntent {
    public StartUpdateClientIntent(Intent intent) {
        super(intent);
    }

    public StartUpdateClientIntent() {
        super(START_UPDATE_CLIENT);
    }
}
