package com.vallenix.engine.sdk.api;

/**
 * 说明：视频播放器回调 <br>
 */
public interface MediaPlayerCallback {
    /**
     * 偏移量回调
     *
     * @param offset 时间，单位毫秒
     */
    void onDecodingOneFrameElapsed(int playerId, int offset);

    /**
     * 信息回调
     * 
     * @param what 信息字段
     * @param extra 信息其它字段
     */
    void onInfo(int playerId, int what, int extra);

    /**
     * 播放器已准备信息回调
     */
    void onPrepared(int playerId);

    /**
     * 播放结束信息回调
     */
    void onCompletion(int playerId);

    /**
     * 播放错误信息回调
     * 
     * @param what 信息字段
     * @param extra 信息其它字段
     */
    void onError(int playerId, int what, int extra);

    /**
     * 铃声播放完毕
     * 
     */
    void onBellEnd(int playerId);

    /**
     * 打开文件失败回调
     * 
     * @param filePath 文件路径
     */
    void onOpenFileFailed(int playerId, String filePath);

    /**
     * seek操作完成回调
     * 
     * @param seekTime 最终seek到的时间
     */
    void onSeekComplete(int playerId, int seekTime);
}
