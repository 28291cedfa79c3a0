/*
 * Implemented by components a delegate serves. The delegate calls onCreateBroadcastConfig lazily,
 * and again after each unregister clears its cached config.
 */
package com.vallenix.android.common.delegate.context;

import com.vallenix.android.common.broadcast.BroadcastConfig;

public interface IDelegatable {
    BroadcastConfig onCreateBroadcastConfig();
}
