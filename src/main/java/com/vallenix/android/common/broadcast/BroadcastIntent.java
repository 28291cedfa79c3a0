/*
 * Wraps an Android Intent so that typed broadcast subclasses can build it from an action or wrap
 * one that was received. An optional argument Bundle is stored under the ARGS extra key.
 */
package com.vallenix.android.common.broadcast;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.common.constant.FbArgumentConst;
import com.vallenix.android.common.constant.FbBroadcastConst;

public class BroadcastIntent implements FbBroadcastConst {
    public Intent wrappedIntent;

    public BroadcastIntent(String action) {
        wrappedIntent = new Intent(action);
    }

	public BroadcastIntent(Intent intent) {
		wrappedIntent = intent;
	}

    public Intent getWrappedIntent() {
        return wrappedIntent;
    }

    public void putArguments(Bundle bundle) {
        wrappedIntent.putExtra(FbArgumentConst.ARGS, bundle);
    }

    /**
     * Returns null when putArguments was never called on the wrapped intent.
     */
    public Bundle getArguments() {
        return wrappedIntent.getBundleExtra(FbArgumentConst.ARGS);
    }

}
