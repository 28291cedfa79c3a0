/*
 * Static factory with a private constructor, giving code outside this package a way to create a
 * FrogClient.
 */
package com.zensazo.android.common.frog.client.engine;

import android.content.Context;

import com.zensazo.android.common.frog.client.store.DatabaseFrogStore;
import com.zensazo.android.common.frog.client.store.RemoteFrogStore;

/**
 * Lets the builder (another package) reach the client's package-private constructor.
 */
public final class FrogClientFactory {

    private FrogClientFactory() {
    }

    public static FrogClient create(Context context, DatabaseFrogStore localStore,
                                    RemoteFrogStore remoteStore, UploadStrategy strategy) {
        // All four arguments pass through unchanged, nulls included.
        return new FrogClient(context, localStore, remoteStore, strategy);
    }
}
