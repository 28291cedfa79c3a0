package com.vallenix.engine.sdk.api;

import android.view.View;

/**
 * 录音录像Engine回调接口
 */
public interface RecordEngineCallback {

    /**
     * 视频录制Engine准备完毕回调
     * @param view
     */
    void onRenderViewReady(View view);

    /**
     * 摄像头预览开始回调
     * @param result
     */
    void onPreviewStart(boolean result);

    /**
     * 录音录像开始回调
     */
    void onRecordStart();

    /**
     * 录音录像结束回调
     * @param filePath
     */
    void onRecordStop(String filePath);

    /**
     * 错误回调
     * @param errCode
     */
    void onError(int errCode);


    /**
     * 合唱视频准备完毕回调
     */
    void onChorusVideoPrepared();

    /**
     * 切换摄像头
     * @param result
     */
    void onCameraSwitchDone(boolean result);

    /**
     * 开始录制第几份教具
     * */
    void onSceneStart(String sceneId);

    /**
     * 结束录制一份教具
     * */
    void onSceneEnd(String sceneId);

    /**
     * 开始录制 指导语
     * */
    void onInstructionStart(String instructionId);

    /**
     * 录制指导语结束
     * */
    void onInstructionEnd(String instructionId);

    /**
     *  资源加载完毕回调
     * */
    void onAIResourceLoaded(int ret);
}
