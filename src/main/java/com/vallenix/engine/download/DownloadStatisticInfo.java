/*
 * Package-private fields, with no methods, record one download's file, resource, sizes, duration,
 * network state, CDN flag and error.
 */
package com.vallenix.engine.download;

public class DownloadStatisticInfo {
    String fileName;
    int resourceId;
    boolean networkAvailable;
    long totalSizeBytes;
    long downloadedSizeBytes;
    long durationMs;
    boolean isHitCdn;
    int errorCode;
    String errorMsg;
}
