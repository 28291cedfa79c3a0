/* Stand-in for ExoPlayer v1 (com.google.android.exoplayer r1.5), which no registry serves: only the members the app calls. */
package com.google.android.exoplayer.upstream;

import android.os.Handler;

/** Counts nothing: no transfer runs in the stand-in, so there is no estimate. */
public final class DefaultBandwidthMeter implements BandwidthMeter {
    /**
     * Handler and listener are ignored here; ExoPlayer's meter reports each sample through
     * onBandwidthSample.
     */
    public DefaultBandwidthMeter(Handler eventHandler, EventListener eventListener) {
    }

    @Override
    public long getBitrateEstimate() {
        return NO_ESTIMATE;
    }

    @Override
    public void onTransferStart() {
    }

    @Override
    public void onBytesTransferred(int bytesTransferred) {
    }

    @Override
    public void onTransferEnd() {
    }
}
