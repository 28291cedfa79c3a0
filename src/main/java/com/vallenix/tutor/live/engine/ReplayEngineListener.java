/*
 * Extends ReplayEngineCallback with replay notifications for readiness, progress, media info,
 * loading state, and raw data delivered as one array or as a list of blocks.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.engine.sdk.api.ReplayEngineCallback;

import java.util.List;

public interface ReplayEngineListener extends ReplayEngineCallback {
    void onReady();

    void onProgress(int current, int total);

    void onMediaInfoReady(MediaInfo mediaInfo);

    void onLoadingChanged(boolean isLoading);

    void onDataReceived(byte[] data);

    void onDataBlocks(List<byte[]> blocks);
}
