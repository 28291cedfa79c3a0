/*
 * Passes progress on to report only when the count has grown by more than minIntervalBytes since
 * the last report, or when the stream has ended.
 */
package com.vallenix.tutor.live.network;

public abstract class ThrottledProgressListener implements ProgressListener {
    private long lastReportedBytes;
    private long minIntervalBytes;

    public ThrottledProgressListener(long minIntervalBytes) {
        this.minIntervalBytes = minIntervalBytes;
    }

    @Override
    public void onProgress(long bytesRead, long totalLength, boolean done) {
        // With an interval of 1000 and 0 reported so far, 1000 is skipped and 1001 is reported.
        if (bytesRead - lastReportedBytes > minIntervalBytes || done) {
            lastReportedBytes = bytesRead;
            report(bytesRead, totalLength, done);
        }
    }

    public abstract void report(long bytesRead, long totalLength, boolean done);
}
