package com.vallenix.engine.sdk.api;

/**
 * AAC数据帧回调接口
 */
public interface AACDataCallback {
    /**
     * 麦克风录入的AAC数据回调
     * @param audio    数据帧
     */
    void onMicphoneAACData(byte[] audio);
}
