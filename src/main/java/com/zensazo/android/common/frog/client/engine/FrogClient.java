/*
 * Queues frog entries and uploads them on one daemon thread. add and flush only post tasks to the
 * single-thread executor, so the store or memory queue and the addedSinceUpload counter are
 * touched by one thread, in the order the tasks were posted. After each add the strategy sees both
 * counts; upload then sends batch after batch until the queue is empty or a batch fails.
 */
package com.zensazo.android.common.frog.client.engine;

import android.content.Context;

import com.zensazo.android.common.frog.client.data.FrogData;
import com.zensazo.android.common.frog.client.store.DatabaseFrogStore;
import com.zensazo.android.common.frog.client.store.RemoteFrogStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Collects frog entries and uploads them. Entries wait in the local store (or, without one, in
 * memory) until the upload strategy says to send; they go in batches of its batch size and leave
 * the store only once the server took them. All work runs on one background thread, in order.
 */
public class FrogClient {

    private final Context context;
    private final DatabaseFrogStore localStore;
    private final RemoteFrogStore remoteStore;
    private final UploadStrategy strategy;
    private final List<FrogData> memoryQueue = new ArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "frog-client");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Reset at the start of every upload attempt, even when no remote store is set or the batch
     * fails.
     */
    private int addedSinceUpload = 0;

    FrogClient(Context context, DatabaseFrogStore localStore, RemoteFrogStore remoteStore, UploadStrategy strategy) {
        this.context = context;
        this.localStore = localStore;
        this.remoteStore = remoteStore;
        this.strategy = strategy;
    }

    public void add(final FrogData data) {
        if (data == null) {
            return;
        }
        executor.execute(() -> {
            if (localStore != null) {
                localStore.add(data);
            } else {
                memoryQueue.add(data);
            }
            addedSinceUpload++;
            // Without a strategy every add uploads at once.
            if (strategy == null || strategy.shouldUpload(pendingCount(), addedSinceUpload)) {
                upload();
            }
        });
    }

    /** Uploads everything waiting now. */
    public void flush() {
        executor.execute(this::upload);
    }

    private int pendingCount() {
        return localStore != null ? localStore.count() : memoryQueue.size();
    }

    private int batchSize() {
        int size = strategy == null ? 0 : strategy.getBatchSize();
        // No strategy, or a batch size of zero or less, falls back to 100 entries per request.
        return size > 0 ? size : 100;
    }

    private void upload() {
        addedSinceUpload = 0;
        if (remoteStore == null) {
            return;
        }
        // Example: 250 pending with batch size 100 sends 100, 100 and 50, and the fourth peek is
        // empty. A failed batch ends the loop with its entries still queued, to be tried again on
        // the next upload.
        while (true) {
            if (localStore != null) {
                List<DatabaseFrogStore.Entry> entries = localStore.peek(batchSize());
                if (entries.isEmpty()) {
                    return;
                }
                List<FrogData> batch = new ArrayList<>();
                for (DatabaseFrogStore.Entry entry : entries) {
                    batch.add(entry.data);
                }
                if (!remoteStore.upload(batch)) {
                    return;
                }
                // Rows are removed only after the server accepted them; a crash between upload and
                // remove sends them again.
                localStore.remove(entries);
            } else {
                if (memoryQueue.isEmpty()) {
                    return;
                }
                List<FrogData> batch = new ArrayList<>(
                        memoryQueue.subList(0, Math.min(batchSize(), memoryQueue.size())));
                if (!remoteStore.upload(batch)) {
                    return;
                }
                // Clearing the subList drops exactly the first batch.size() items; nothing new can
                // arrive meanwhile, since only this thread touches memoryQueue.
                memoryQueue.subList(0, batch.size()).clear();
            }
        }
    }
}
