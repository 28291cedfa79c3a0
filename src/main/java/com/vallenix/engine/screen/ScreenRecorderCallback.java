/*
 * Receives recording errors and each kept recording's path from ScreenRecorder.
 */
package com.vallenix.engine.screen;

public interface ScreenRecorderCallback {
    void onRecordError(int errCode, int detailCode);

    void onRecordFileReady(String path);
}
