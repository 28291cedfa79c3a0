package com.vallenix.tutor.live.engine;

/**
 * 直播引擎统计回调接口
 * <br/>
 * 可实现该接口获取引擎统计信息
 */
public interface IEngineStatisticsCallback {
    /**
     * Callback identifier for onUpdateEngineStatistics; keep it distinct from other callback codes
     * that share the same dispatch.
     */
    int CALLBACK_ON_UPDATE_ENGINE_STATISTICS = 3001;

    /**
     * 更新引擎统计信息
     *
     * @param info 统计信息
     */
    void onUpdateEngineStatistics(String info);
}
