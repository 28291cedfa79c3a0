/*
 * Policy that FrogClient consults after every added entry, deciding both timing and request size.
 */
package com.zensazo.android.common.frog.client.engine;

/**
 * Decides when the frog client uploads and how many entries go in one request.
 */
public interface UploadStrategy {

    /**
     * @param pendingCount entries waiting to be uploaded
     * @param addedSinceUpload entries added since the last upload
     */
    boolean shouldUpload(int pendingCount, int addedSinceUpload);

    /**
     * Values of zero or below make FrogClient use 100.
     */
    int getBatchSize();
}
