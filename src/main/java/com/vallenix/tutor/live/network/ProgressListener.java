/*
 * Receives the running byte count, the expected total and whether the stream has ended while a
 * response body is read.
 */
package com.vallenix.tutor.live.network;

public interface ProgressListener {
    void onProgress(long bytesRead, long totalLength, boolean done);
}
