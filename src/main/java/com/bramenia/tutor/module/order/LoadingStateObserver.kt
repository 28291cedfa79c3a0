package com.bramenia.tutor.module.order

import androidx.lifecycle.Observer

/**
 * 加载状态观察者
 * 负责监听订单加载状态变化并显示或隐藏加载进度
 *
 * @param fragment 订单详情Fragment实例，用于控制加载进度显示
 */
internal class LoadingStateObserver(
    private val fragment: OrderDetailFragment
) : Observer<Boolean> {
    
    /**
     * 处理加载状态变化
     * @param isLoading 是否正在加载
     */
    override fun onChanged(isLoading: Boolean?) {
        // Null leaves the current progress state unchanged.
        isLoading?.let { setLoadingState(it) }
    }

    /**
     * 根据加载状态显示或隐藏加载进度
     * true: 显示加载进度; false: 隐藏加载进度
     * @param isLoading 是否正在加载
     */
    private fun setLoadingState(isLoading: Boolean) {
        // Hiding goes through dismissStatusDialog, the same call LoadingVisibilityObserver uses.
        if (isLoading) fragment.showWeakProgress(false) else fragment.dismissStatusDialog()
    }
}
