/*
 * Fluent builder that collects the optional parts of a FrogClient through the overloaded with
 * methods, each returning the same builder, and hands them all to FrogClientFactory when build is
 * called.
 */
package com.zensazo.android.common.frog.client;

import android.content.Context;

import com.zensazo.android.common.frog.client.engine.FrogClient;
import com.zensazo.android.common.frog.client.engine.FrogClientFactory;
import com.zensazo.android.common.frog.client.engine.UploadStrategy;
import com.zensazo.android.common.frog.client.store.DatabaseFrogStore;
import com.zensazo.android.common.frog.client.store.RemoteFrogStore;

/**
 * Puts a frog client together: the local store (optional; without one entries wait in memory),
 * the server to upload to and the upload strategy.
 */
public class FrogClientBuilder {

    private DatabaseFrogStore localStore;
    private RemoteFrogStore remoteStore;
    private UploadStrategy strategy;

    public FrogClientBuilder with(DatabaseFrogStore localStore) {
        this.localStore = localStore;
        return this;
    }

    public FrogClientBuilder with(RemoteFrogStore remoteStore) {
        this.remoteStore = remoteStore;
        return this;
    }

    public FrogClientBuilder with(UploadStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    /**
     * Unset parts go through as null: without a remote store uploads send nothing and entries stay
     * queued, and without a strategy every add starts an upload in batches of 100. Each build
     * makes a new client with its own thread.
     */
    public FrogClient build(Context context) {
        return FrogClientFactory.create(context, localStore, remoteStore, strategy);
    }
}
