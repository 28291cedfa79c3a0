/*
 * Lets a delegated component build the BroadcastConfig its delegate registers.
 */
package com.vallenix.android.tutorcommon.delegate.context;

import com.vallenix.android.tutorcommon.broadcast.BroadcastConfig;

public interface IDelegatable {
    BroadcastConfig onCreateBroadcastConfig();
}
