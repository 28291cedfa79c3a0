package com.vallenix.engine.sdk.api;

/**
 * 集中注意力回调
 */
public interface ConcentrationCallback {
    /**
     * 集中注意力状态变更的回调
     * @param isConcentrated true-表示学生集中注意力, false-表示学生没有集中注意力
     */
    void onConcentrationStateChanged(boolean isConcentrated);
}
