/*
 * Wraps an Android Intent so a broadcast can be built from an action string or rebuilt from a
 * received Intent. It carries one optional Bundle of arguments under the ARGS key.
 */
package com.vallenix.android.tutorcommon.broadcast;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.tutorcommon.constant.FbArgumentConst;
import com.vallenix.android.tutorcommon.constant.FbBroadcastConst;

public class BroadcastIntent implements FbBroadcastConst {

    public Intent wrappedIntent;

    public BroadcastIntent(String action) {
        wrappedIntent = new Intent(action);
    }

    public BroadcastIntent(Intent intent) {
        this.wrappedIntent = intent;
    }

    public Intent getWrappedIntent() {
        return wrappedIntent;
    }

    public void putArguments(Bundle args) {
        wrappedIntent.putExtra(FbArgumentConst.ARGS, args);
    }

    /**
     * Returns null when putArguments was never called on this intent.
     */
    public Bundle getArguments() {
        return wrappedIntent.getBundleExtra(FbArgumentConst.ARGS);
    }
}
