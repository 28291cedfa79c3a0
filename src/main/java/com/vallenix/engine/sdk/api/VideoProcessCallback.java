/*
 * Receives the start, 0–1 progress, end code and cancel events of a video post-processing job.
 */
package com.vallenix.engine.sdk.api;

public interface VideoProcessCallback {
    /**
     * 处理开始回调
     */
    void OnStart();

    /**
     *  0~1的处理进度回调
     */
    void OnProgress(float progress);

    /**
     * 处理结束回调,errCode:0表示成功，其他值表示失败
     */
    void  OnEnd(int errCode);
    void OnCancel();
}
