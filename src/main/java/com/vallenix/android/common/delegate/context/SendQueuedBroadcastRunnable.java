/*
 * Posted by sendLocalBroadcastInQueue to send the next queued intent with the same interval,
 * continuing the chain until the queue is empty.
 */
package com.vallenix.android.common.delegate.context;

import com.vallenix.android.common.util.L;

class SendQueuedBroadcastRunnable implements Runnable {

    final FbContextDelegate delegate;
    private final long interval;

    public SendQueuedBroadcastRunnable(FbContextDelegate delegate, long interval) {
        this.delegate = delegate;
        this.interval = interval;
    }

    @Override
    public void run() {
        try {
            delegate.sendLocalBroadcastInQueue(interval);
        } catch (Throwable e) {
            L.e(this, e);
        }
    }
}
